// Stand-in for the chat SDK's StreamColors (stream-chat-android-compose 6.x, not served).
package io.getstream.chat.android.compose.ui.theme

import androidx.compose.ui.graphics.Color

data class StreamColors(
    val textHighEmphasis: Color,
    val textLowEmphasis: Color,
    val disabled: Color,
    val borders: Color,
    val inputBackground: Color,
    val appBackground: Color,
    val barsBackground: Color,
    val primaryAccent: Color,
    val highlight: Color,
    val ownMessagesBackground: Color,
    val otherMessagesBackground: Color,
    val ownMessageText: Color,
    val otherMessageText: Color,
) {
    /**
     * Only the light palette exists here, with far fewer fields; the SDK also offers
     * defaultDarkColors.
     */
    companion object {
        fun defaultColors(): StreamColors = StreamColors(
            textHighEmphasis = Color(0xFF000000),
            textLowEmphasis = Color(0xFF72767E),
            disabled = Color(0xFFB4B7BB),
            borders = Color(0xFFDBDDE1),
            inputBackground = Color(0xFFFFFFFF),
            appBackground = Color(0xFFF7F7F8),
            barsBackground = Color(0xFFFFFFFF),
            primaryAccent = Color(0xFF005FFF),
            highlight = Color(0xFFFBF4DD),
            ownMessagesBackground = Color(0xFFE9EAED),
            otherMessagesBackground = Color(0xFFFFFFFF),
            ownMessageText = Color(0xFF000000),
            otherMessageText = Color(0xFF000000),
        )
    }
}
