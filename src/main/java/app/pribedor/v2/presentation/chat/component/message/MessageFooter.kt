/*
 * Draws the footer under a chat message, reading everything from the given MessageItemState and
 * keeping no state of its own. A thread summary comes first, when the message has thread
 * participants and is shown outside its thread. After it comes a column with the translation label
 * and, if the footer is enabled, one row. That row holds either the sender's name or the
 * read-status icon, then a time.
 */
package app.pribedor.v2.presentation.chat.component.message

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import io.getstream.chat.android.compose.R
import io.getstream.chat.android.compose.state.DateFormatType
import io.getstream.chat.android.compose.ui.components.Timestamp
import io.getstream.chat.android.compose.ui.components.channels.MessageReadStatusIcon
import io.getstream.chat.android.compose.ui.components.messages.MessageTranslatedLabel
import io.getstream.chat.android.compose.ui.theme.ChatTheme
import io.getstream.chat.android.ui.common.state.messages.list.MessageItemState

@Composable
fun MessageFooter(messageItem: MessageItemState) {
    val message = messageItem.message
    // The alignment is used only by the thread footer, so it lines up with the bubble's side.
    val alignment = ChatTheme.messageAlignmentProvider.provideMessageAlignment(messageItem)

    // Replies with an empty participant list still skip the thread footer, and so does a message
    // already shown inside its thread.
    if (message.threadParticipants.isNotEmpty() && !messageItem.isInThread) {
        val replyCount = message.replyCount
        val threadParticipants = message.threadParticipants
        MessageThreadFooter(
            participants = threadParticipants,
            text = LocalContext.current.resources.getQuantityString(
                R.plurals.stream_compose_message_list_thread_footnote,
                replyCount,
                replyCount,
            ),
            messageAlignment = alignment,
        )
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The translation label stays outside the showMessageFooter check, so it can show even
        // when the footer row is hidden.
        MessageTranslatedLabel(messageItem)
        if (messageItem.showMessageFooter) {
            Row(
                modifier = Modifier.padding(top = 4.dp, bottom = 4.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                if (!messageItem.isMine) {
                    // A non-filling weight lets a long name shrink and ellipsize instead of
                    // pushing the timestamp out, while a short name keeps its natural width.
                    Text(
                        modifier = Modifier
                            .padding(end = 8.dp)
                            .weight(1f, false),
                        text = message.user.name,
                        style = ChatTheme.typography.footnote,
                        color = ChatTheme.colors.textLowEmphasis,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                } else {
                    MessageReadStatusIcon(
                        message = messageItem.message,
                        isMessageRead = messageItem.isMessageRead,
                        modifier = Modifier.padding(end = 4.dp),
                        messageItem.messageReadBy.size,
                    )
                }

                // Show the last edit time, falling back to the creation times.
                val updatedAt = message.updatedAt ?: message.createdAt ?: message.createdLocallyAt
                // If all three dates are null, no time is drawn, but the name or read icon still
                // shows.
                if (updatedAt != null) {
                    Timestamp(
                        date = updatedAt,
                        formatType = DateFormatType.TIME,
                    )
                }
            }
        }
    }
}
