// Stand-in for the chat SDK's MessageMode (stream-chat-android-ui-common 6.x, not served): the whole channel or one message's thread.
package io.getstream.chat.android.ui.common.state.messages

import io.getstream.chat.android.models.Message

sealed class MessageMode {
    data object Normal : MessageMode()

    data class MessageThread(val parentMessage: Message) : MessageMode()
}
