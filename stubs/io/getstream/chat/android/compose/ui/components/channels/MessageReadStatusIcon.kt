// Stand-in for the chat SDK's MessageReadStatusIcon composable (stream-chat-android-compose 6.x, not served): one tick when sent, two when read.
package io.getstream.chat.android.compose.ui.components.channels

import androidx.compose.foundation.layout.Row
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.filled.DoneAll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import io.getstream.chat.android.compose.ui.theme.ChatTheme
import io.getstream.chat.android.models.Message

/** Above one reader their number is shown too. */
@Composable
fun MessageReadStatusIcon(
    message: Message,
    isMessageRead: Boolean,
    modifier: Modifier = Modifier,
    readCount: Int = 0,
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        if (isMessageRead && readCount > 1) {
            Text(text = readCount.toString(), style = ChatTheme.typography.footnote, color = ChatTheme.colors.primaryAccent)
        }
        // The message's sync status is never read, so an unsent message still gets one tick, where
        // the SDK icon shows a pending clock.
        Icon(
            imageVector = if (isMessageRead) Icons.Filled.DoneAll else Icons.Filled.Done,
            contentDescription = message.id,
            tint = if (isMessageRead) ChatTheme.colors.primaryAccent else ChatTheme.colors.textLowEmphasis,
        )
    }
}
