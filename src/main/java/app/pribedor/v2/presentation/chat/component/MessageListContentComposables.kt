/*
 * Holds composable lambdas to be passed as per-item content for a message list, covering
 * separators, system messages, reaction options and message footers. Each separator lambda and the
 * system message lambda hands its item, unchanged, to the matching Default content composable. The
 * typing, empty-thread and start-of-channel slots take an item but draw nothing, so those states
 * leave no visible row.
 */
package app.pribedor.v2.presentation.chat.component

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import io.getstream.chat.android.compose.state.reactionoptions.ReactionOptionItemState
import io.getstream.chat.android.ui.common.state.messages.list.DateSeparatorItemState
import io.getstream.chat.android.ui.common.state.messages.list.EmptyThreadPlaceholderItemState
import io.getstream.chat.android.ui.common.state.messages.list.MessageItemState
import io.getstream.chat.android.ui.common.state.messages.list.StartOfTheChannelItemState
import io.getstream.chat.android.ui.common.state.messages.list.SystemMessageItemState
import io.getstream.chat.android.ui.common.state.messages.list.ThreadDateSeparatorItemState
import io.getstream.chat.android.ui.common.state.messages.list.TypingItemState
import io.getstream.chat.android.ui.common.state.messages.list.UnreadSeparatorItemState

internal val dateSeparatorLambda: @Composable (DateSeparatorItemState) -> Unit = { item ->
    DefaultMessageDateSeparatorContent(item = item)
}

internal val unreadSeparatorLambda: @Composable (UnreadSeparatorItemState) -> Unit = { item ->
    DefaultMessageUnreadSeparatorContent(item = item)
}

internal val threadDateSeparatorLambda: @Composable (ThreadDateSeparatorItemState) -> Unit = { item ->
    DefaultMessageThreadSeparatorContent(item = item)
}

internal val systemMessageLambda: @Composable (SystemMessageItemState) -> Unit = { item ->
    DefaultSystemMessageContent(item = item)
}

internal val typingLambda: @Composable (TypingItemState) -> Unit = {
//    No typing indicator is shown
}

internal val emptyThreadPlaceholderLambda: @Composable (EmptyThreadPlaceholderItemState) -> Unit = {
//    No placeholder is shown for an empty thread
}

internal val startOfTheChannelLambda: @Composable (StartOfTheChannelItemState) -> Unit = {
//    Nothing is shown at the start of the channel

}

/**
 * The lambda is an extension on RowScope, which is what makes align available to center the
 * reaction vertically in its row. Padding applied after size sits inside the 20 dp box, so the
 * reaction content gets a 16 dp area (20 minus 2 on each side).
 */
internal val reactionOptionLambda: @Composable RowScope.(ReactionOptionItemState) -> Unit = { reactionOptionItemState ->
    MessageReactionItem(state = reactionOptionItemState, modifier = Modifier
        .size(20.dp)
        .padding(2.dp)
        .align(Alignment.CenterVertically))
}

/**
 * Because the lambda is an extension on ColumnScope, its receiver is the enclosing column scope,
 * and that scope is handed on as parentScope.
 */
internal val messageItemFooterLambda: @Composable ColumnScope.(MessageItemState) -> Unit = { messageItem ->
    DefaultMessageItemFooterContent(parentScope = this, item = messageItem)
}
