// Stand-in for the chat SDK's preview data (stream-chat-android-previewdata, not served): a sample message for composable previews.
package io.getstream.chat.android.compose.previewdata

import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.Reaction
import io.getstream.chat.android.models.User

object PreviewMessageData {
    private val user = User(id = "preview-user", name = "Preview")

    val messageWithOwnReaction: Message = Message(
        id = "preview-message",
        text = "Hello",
        user = user,
        latestReactions = listOf(Reaction(messageId = "preview-message", type = "love", user = user)),
        ownReactions = listOf(Reaction(messageId = "preview-message", type = "love", user = user)),
    )
}
