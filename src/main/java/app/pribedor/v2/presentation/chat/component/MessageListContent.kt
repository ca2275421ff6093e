/*
 * Renders the chat message list from the state of Stream's MessageListViewModel.
 * MessageListContent reads the item list and marks the channel read when the newest message
 * changes. It maps each item kind to a composable: message states go to the private MessageItem,
 * and the rest go to content lambdas of this package. MessageItem lays out one bubble row with the
 * partner's initial badge, attachments, text, reactions and footer. It reports long presses and
 * thread taps through callbacks that act on the list and composer models.
 */
package app.pribedor.v2.presentation.chat.component

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.dp

import app.pribedor.network.api.model.User
import app.pribedor.v2.app.theme.purple
import app.pribedor.v2.data.model.user.partnerInitial
import app.pribedor.v2.presentation.components.PribedorSizes

import io.getstream.chat.android.compose.state.messages.attachments.AttachmentState
import io.getstream.chat.android.compose.state.reactionoptions.ReactionOptionItemState
import io.getstream.chat.android.compose.ui.theme.ChatTheme
import io.getstream.chat.android.compose.viewmodel.messages.MessageComposerViewModel
import io.getstream.chat.android.compose.viewmodel.messages.MessageListViewModel
import io.getstream.chat.android.ui.common.state.messages.MessageMode
import io.getstream.chat.android.ui.common.state.messages.list.DateSeparatorItemState
import io.getstream.chat.android.ui.common.state.messages.list.EmptyThreadPlaceholderItemState
import io.getstream.chat.android.ui.common.state.messages.list.MessageItemState
import io.getstream.chat.android.ui.common.state.messages.list.StartOfTheChannelItemState
import io.getstream.chat.android.ui.common.state.messages.list.SystemMessageItemState
import io.getstream.chat.android.ui.common.state.messages.list.ThreadDateSeparatorItemState
import io.getstream.chat.android.ui.common.state.messages.list.TypingItemState
import io.getstream.chat.android.ui.common.state.messages.list.UnreadSeparatorItemState

/**
 * The messages of the channel, or of the open thread, with the newest at the bottom. A long press
 * opens a message's menu and a tap on a message with replies opens its thread in the list and
 * the composer. Each newest message that arrives marks the channel read.
 */
@Composable
fun MessageListContent(
    user: User?,
    innerPadding: PaddingValues,
    listModel: MessageListViewModel,
    composerModel: MessageComposerViewModel,
) {
    val items = listModel.currentMessagesState.messageItems
    // The first MessageItemState is the newest message. Filtering first means a separator or
    // typing item at the head of the list does not count, and null means there is no message yet.
    val newestMessageId = items.filterIsInstance<MessageItemState>().firstOrNull()?.message?.id
    // Keyed on the id, the effect runs again only when a different newest message appears, not on
    // every recomposition. It does nothing while there is no message.
    LaunchedEffect(newestMessageId) {
        if (newestMessageId != null) listModel.markLastMessageRead()
    }
    // Built once here and handed to every item, so each bubble does not create its own map.
    val reactionIcons = ChatTheme.reactionIconFactory.createReactionIcons()

    // Items come newest first, so the reversed layout starts at the bottom with the newest.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(ChatTheme.colors.appBackground)
            .padding(innerPadding),
        reverseLayout = true,
        contentPadding = PaddingValues(horizontal = PribedorSizes.smallPadding),
    ) {
        // Every item kind has a branch. The partner initial falls back to an empty string when
        // there is no user. Opening a thread switches both the list and the composer, so the
        // composer is in thread mode too.
        items(items) { item ->
            when (item) {
                is MessageItemState -> MessageItem(
                    item = item,
                    partnerInitial = user?.partnerInitial() ?: "",
                    reactionIcons = reactionIcons,
                    onLongPress = { listModel.selectMessage(item.message) },
                    onOpenThread = {
                        listModel.openMessageThread(item.message)
                        composerModel.setMessageMode(MessageMode.MessageThread(item.message))
                    },
                )
                is DateSeparatorItemState -> dateSeparatorLambda(item)
                is UnreadSeparatorItemState -> unreadSeparatorLambda(item)
                is ThreadDateSeparatorItemState -> threadDateSeparatorLambda(item)
                is SystemMessageItemState -> systemMessageLambda(item)
                is TypingItemState -> typingLambda(item)
                is EmptyThreadPlaceholderItemState -> emptyThreadPlaceholderLambda(item)
                is StartOfTheChannelItemState -> startOfTheChannelLambda(item)
            }
        }
    }
}

/**
 * A message bubble on its sender's side. The partner's messages carry the partner's initial on
 * the last message of a run; reactions and the footer sit under the bubble.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun MessageItem(
    item: MessageItemState,
    partnerInitial: String,
    reactionIcons: Map<String, Painter>,
    onLongPress: () -> Unit,
    onOpenThread: () -> Unit,
) {
    val message = item.message
    // Used for the column's horizontal alignment, so reactions and footer follow the side of the
    // bubble.
    val alignment = ChatTheme.messageAlignmentProvider.provideMessageAlignment(item)
    // The first theme factory that can handle these attachments draws them; if there is none, the
    // attachments are not drawn.
    val attachmentFactory = ChatTheme.attachmentFactories.firstOrNull { it.canHandle(message.attachments) }

    // Own messages go to the end of the row and the others to the start.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 2.dp),
        horizontalArrangement = if (item.isMine) Arrangement.End else Arrangement.Start,
        verticalAlignment = Alignment.Bottom,
    ) {
        if (!item.isMine) {
            // showMessageFooter also decides the badge, so only a partner message that shows a
            // footer carries the initial.
            if (item.showMessageFooter) {
                // The painter's intrinsic size of 200 by 200 is scaled down to 24dp. The 24dp
                // bottom padding lifts the badge above the row's bottom edge, where the footer
                // sits under the bubble.
                Image(
                    painter = TextPainter(purple, Size(200f, 200f), rememberTextMeasurer(), partnerInitial),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = 4.dp, bottom = 24.dp)
                        .size(24.dp),
                )
            } else {
                // 28dp is the badge's 24dp plus its 4dp end padding, so bubbles without a badge
                // line up with those that have one.
                Spacer(Modifier.size(28.dp))
            }
        }
        Column(
            modifier = Modifier.widthIn(max = 280.dp),
            horizontalAlignment = alignment.contentAlignment,
        ) {
            // A tap opens the thread only when the message has replies and is not already shown in
            // a thread; otherwise it does nothing. A long press always goes to onLongPress.
            Surface(
                shape = if (item.isMine) ChatTheme.shapes.myMessageBubble else ChatTheme.shapes.otherMessageBubble,
                color = if (item.isMine) ChatTheme.colors.ownMessagesBackground else ChatTheme.colors.otherMessagesBackground,
                modifier = Modifier.combinedClickable(
                    onClick = { if (message.replyCount > 0 && !item.isInThread) onOpenThread() },
                    onLongClick = onLongPress,
                ),
            ) {
                Column(modifier = Modifier.padding(8.dp)) {
                    // Both checks are needed: an empty attachment list draws nothing, and neither
                    // does a list that no factory can handle.
                    if (message.attachments.isNotEmpty() && attachmentFactory != null) {
                        attachmentFactory.content(Modifier, AttachmentState(message))
                    }
                    // Blank text is skipped, so a message with only an image has no empty text
                    // line.
                    if (message.text.isNotBlank()) {
                        Text(
                            text = message.text,
                            style = ChatTheme.typography.body,
                            color = if (item.isMine) ChatTheme.colors.ownMessageText else ChatTheme.colors.otherMessageText,
                        )
                    }
                }
            }
            if (message.reactionCounts.isNotEmpty()) {
                Row {
                    // Shows one icon per reaction type present, without counts; a type that has no
                    // icon in reactionIcons is left out. this is the Row's scope, which is passed
                    // to the reaction content.
                    message.reactionCounts.keys.forEach { type ->
                        reactionIcons[type]?.let { reactionOptionLambda(this, ReactionOptionItemState(it, type)) }
                    }
                }
            }
            // The Column's scope is passed so footer content such as
            // DefaultMessageItemFooterContent can align itself within it.
            messageItemFooterLambda(this, item)
        }
    }
}
