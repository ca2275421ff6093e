// Stand-in for the chat SDK's MessageAlignment (stream-chat-android-compose 6.x, not served).
package io.getstream.chat.android.compose.state.messages

import androidx.compose.ui.Alignment

enum class MessageAlignment(val contentAlignment: Alignment.Horizontal) {
    Start(Alignment.Start),
    End(Alignment.End),
}
