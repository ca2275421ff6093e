// Stand-in for the chat SDK's Timestamp composable (stream-chat-android-compose 6.x, not served): the date or time in the device's format.
package io.getstream.chat.android.compose.ui.components

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.getstream.chat.android.compose.state.DateFormatType
import io.getstream.chat.android.compose.ui.theme.ChatTheme
import java.text.DateFormat
import java.util.Date

@Composable
fun Timestamp(date: Date, modifier: Modifier = Modifier, formatType: DateFormatType = DateFormatType.DATE) {
    val format = when (formatType) {
        DateFormatType.TIME -> DateFormat.getTimeInstance(DateFormat.SHORT)
        DateFormatType.DATE -> DateFormat.getDateInstance(DateFormat.MEDIUM)
    }
    Text(
        text = format.format(date),
        modifier = modifier,
        style = ChatTheme.typography.footnote,
        color = ChatTheme.colors.textLowEmphasis,
    )
}
