// Stand-in for the chat SDK's MessageTranslatedLabel composable (stream-chat-android-compose 6.x, not served). The stand-in store translates nothing, so there is never a translation to label and it draws nothing.
package io.getstream.chat.android.compose.ui.components.messages

import androidx.compose.runtime.Composable
import io.getstream.chat.android.ui.common.state.messages.list.MessageItemState

@Composable
fun MessageTranslatedLabel(messageItem: MessageItemState) {
}
