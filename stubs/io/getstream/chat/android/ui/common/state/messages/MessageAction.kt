// Stand-in for the chat SDK's MessageAction (stream-chat-android-ui-common 6.x, not served): what the user picked for a message.
package io.getstream.chat.android.ui.common.state.messages

import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.Reaction

sealed class MessageAction {
    abstract val message: Message

    data class React(val reaction: Reaction, override val message: Message) : MessageAction()
    data class ThreadReply(override val message: Message) : MessageAction()
    data class Edit(override val message: Message) : MessageAction()
    data class Delete(override val message: Message) : MessageAction()
}
