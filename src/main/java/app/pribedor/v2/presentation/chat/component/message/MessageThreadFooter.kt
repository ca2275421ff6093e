/*
 * Draws the footer under a message that has a thread: one row holding the thread text in the chat
 * accent colour and bold footnote style, with a stack of participant avatars. The avatars go
 * before the text for start-aligned messages and after it for end-aligned ones.
 */
package app.pribedor.v2.presentation.chat.component.message

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.getstream.chat.android.compose.state.messages.MessageAlignment
import io.getstream.chat.android.compose.ui.theme.ChatTheme
import io.getstream.chat.android.models.User

@Composable
fun MessageThreadFooter(
    participants: List<User>,
    text: String,
    messageAlignment: MessageAlignment,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.padding(top = 4.dp),
    ) {
        // Start-aligned messages put the avatars left of the text, with end padding so they don't
        // touch it.
        if (messageAlignment == MessageAlignment.Start) {
            ThreadParticipants(
                participants = participants,
                alignment = messageAlignment,
                modifier = Modifier.padding(end = 4.dp),
            )
        }

        Text(
            text = text,
            color = ChatTheme.colors.primaryAccent,
            style = ChatTheme.typography.footnoteBold,
        )

        // Any other alignment than Start or End shows the text with no avatars at all.
        if (messageAlignment == MessageAlignment.End) {
            ThreadParticipants(
                participants = participants,
                alignment = messageAlignment,
                modifier = Modifier.padding(start = 4.dp),
            )
        }
    }
}
