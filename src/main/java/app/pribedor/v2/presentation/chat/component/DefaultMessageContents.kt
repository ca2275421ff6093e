/*
 * Composables that draw the list items other than message bubbles: date, unread and thread
 * separators and system messages, plus the footer under a message. Each item except the footer is
 * a full-width row with 8dp vertical padding, centred and styled from ChatTheme.
 */
package app.pribedor.v2.presentation.chat.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import app.pribedor.R
import app.pribedor.v2.presentation.chat.component.message.MessageFooter

import io.getstream.chat.android.compose.state.DateFormatType
import io.getstream.chat.android.compose.ui.components.Timestamp
import io.getstream.chat.android.compose.ui.theme.ChatTheme
import io.getstream.chat.android.ui.common.state.messages.list.DateSeparatorItemState
import io.getstream.chat.android.ui.common.state.messages.list.MessageItemState
import io.getstream.chat.android.ui.common.state.messages.list.SystemMessageItemState
import io.getstream.chat.android.ui.common.state.messages.list.ThreadDateSeparatorItemState
import io.getstream.chat.android.ui.common.state.messages.list.UnreadSeparatorItemState

/**
 * The day the following messages were sent, in a pill centred in the list.
 */
@Composable
internal fun DefaultMessageDateSeparatorContent(item: DateSeparatorItemState) {
    // The full-width Box centres the pill, so it stays in the middle of the list whatever the
    // length of the date.
    Box(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp), contentAlignment = Alignment.Center) {
        // The pill takes the theme's avatar shape and the bar background colour.
        Surface(shape = ChatTheme.shapes.avatar, color = ChatTheme.colors.barsBackground) {
            // DateFormatType.DATE formats the day of item.date rather than a time.
            Timestamp(
                date = item.date,
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 2.dp),
                formatType = DateFormatType.DATE,
            )
        }
    }
}

/**
 * Marks where the messages start that were unread when the chat was opened.
 */
@Composable
internal fun DefaultMessageUnreadSeparatorContent(item: UnreadSeparatorItemState) {
    // It is bold and uses the primary accent colour, so it stands out from the other separators,
    // which use the low-emphasis colour.
    Text(
        text = stringResource(id = R.string.new_messages),
        modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
        textAlign = TextAlign.Center,
        style = ChatTheme.typography.footnoteBold,
        color = ChatTheme.colors.primaryAccent,
    )
}

/**
 * Sits under the thread's parent message and counts its replies.
 */
@Composable
internal fun DefaultMessageThreadSeparatorContent(item: ThreadDateSeparatorItemState) {
    // replyCount is passed twice: first to choose the plural form, then as the format argument. So
    // 1 picks the singular text filled with 1, and 5 picks the plural text filled with 5.
    Text(
        text = pluralStringResource(
            io.getstream.chat.android.compose.R.plurals.stream_compose_message_list_thread_footnote,
            item.replyCount,
            item.replyCount,
        ),
        modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
        textAlign = TextAlign.Center,
        style = ChatTheme.typography.footnote,
        color = ChatTheme.colors.textLowEmphasis,
    )
}

@Composable
internal fun DefaultSystemMessageContent(item: SystemMessageItemState) {
    // The text of the system message is shown as it is, in italics, not in a bubble.
    Text(
        text = item.message.text,
        modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
        textAlign = TextAlign.Center,
        style = ChatTheme.typography.footnoteItalic,
        color = ChatTheme.colors.textLowEmphasis,
    )
}

/**
 * The footer keeps to the message's side of the column it is placed in.
 */
@Composable
internal fun DefaultMessageItemFooterContent(parentScope: ColumnScope, item: MessageItemState) {
    // The provider gives the alignment for this item, which is the same value the message row uses
    // for its column.
    val alignment = ChatTheme.messageAlignmentProvider.provideMessageAlignment(item)
    // Modifier.align exists only inside a ColumnScope, so the code enters the caller's scope to
    // place the footer within the parent column.
    with(parentScope) {
        Box(modifier = Modifier.align(alignment.contentAlignment)) {
            MessageFooter(messageItem = item)
        }
    }
}
