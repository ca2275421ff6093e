// Stand-in for the chat SDK's DateFormatType (stream-chat-android-compose 6.x, not served).
package io.getstream.chat.android.compose.state

enum class DateFormatType {
    TIME,
    DATE,
}
