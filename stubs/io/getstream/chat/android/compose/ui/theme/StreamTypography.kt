// Stand-in for the chat SDK's StreamTypography (stream-chat-android-compose 6.x, not served).
package io.getstream.chat.android.compose.ui.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

data class StreamTypography(
    val title1: TextStyle,
    val title3: TextStyle,
    val title3Bold: TextStyle,
    val body: TextStyle,
    val bodyItalic: TextStyle,
    val bodyBold: TextStyle,
    val footnote: TextStyle,
    val footnoteItalic: TextStyle,
    val footnoteBold: TextStyle,
    val captionBold: TextStyle,
    val tabBar: TextStyle,
    val singleEmoji: TextStyle,
    val emojiOnly: TextStyle,
) {
    companion object {
        /**
         * Takes no font family, unlike the SDK's defaultTypography, which accepts one and applies
         * it to every style; here every style uses the default font.
         */
        fun defaultTypography(): StreamTypography {
            val body = TextStyle(fontSize = 14.sp)
            val footnote = TextStyle(fontSize = 12.sp)
            return StreamTypography(
                title1 = TextStyle(fontSize = 24.sp, fontWeight = FontWeight.Medium),
                title3 = TextStyle(fontSize = 16.sp),
                title3Bold = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium),
                body = body,
                bodyItalic = body.copy(fontStyle = FontStyle.Italic),
                bodyBold = body.copy(fontWeight = FontWeight.Medium),
                footnote = footnote,
                footnoteItalic = footnote.copy(fontStyle = FontStyle.Italic),
                footnoteBold = footnote.copy(fontWeight = FontWeight.Medium),
                captionBold = TextStyle(fontSize = 10.sp, fontWeight = FontWeight.Bold),
                tabBar = TextStyle(fontSize = 10.sp),
                singleEmoji = TextStyle(fontSize = 50.sp),
                emojiOnly = TextStyle(fontSize = 39.sp),
            )
        }
    }
}
