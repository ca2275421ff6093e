// Stand-in for the chat SDK's MessageComposerState (stream-chat-android-ui-common 6.x, not served).
package io.getstream.chat.android.ui.common.state.messages.composer

import io.getstream.chat.android.models.Attachment
import io.getstream.chat.android.ui.common.state.messages.MessageAction
import io.getstream.chat.android.ui.common.state.messages.MessageMode

/** The text being typed, the attachments picked, the message being edited (action) and what the user may do. */
data class MessageComposerState(
    val inputValue: String = "",
    val attachments: List<Attachment> = emptyList(),
    val action: MessageAction? = null,
    val messageMode: MessageMode = MessageMode.Normal,
    val ownCapabilities: Set<String> = emptySet(),
    val commandsVisible: Boolean = false,
)
