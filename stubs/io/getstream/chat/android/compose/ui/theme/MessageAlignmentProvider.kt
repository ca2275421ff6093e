// Stand-in for the chat SDK's MessageAlignmentProvider (stream-chat-android-compose 6.x, not served): own messages at the end, others at the start.
package io.getstream.chat.android.compose.ui.theme

import io.getstream.chat.android.compose.state.messages.MessageAlignment
import io.getstream.chat.android.ui.common.state.messages.list.MessageItemState

class MessageAlignmentProvider {
    fun provideMessageAlignment(messageItem: MessageItemState): MessageAlignment =
        if (messageItem.isMine) MessageAlignment.End else MessageAlignment.Start
}
