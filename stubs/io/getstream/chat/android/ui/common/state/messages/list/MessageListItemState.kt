// Stand-in for the chat SDK's message list states (stream-chat-android-ui-common 6.x, not served): the rows of a message list.
package io.getstream.chat.android.ui.common.state.messages.list

import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.User
import java.util.Date

/** The rows of the list, newest first. */
data class MessageListState(
    val messageItems: List<MessageListItemState> = emptyList(),
    val isLoading: Boolean = false,
    val parentMessageId: String? = null,
)

sealed class MessageListItemState

/**
 * This stub has fewer fields than the SDK's MessageItemState, which also carries the message's
 * group position and the current user, among others.
 */
data class MessageItemState(
    val message: Message,
    val isMine: Boolean,
    val isInThread: Boolean = false,
    val showMessageFooter: Boolean = true,
    val isMessageRead: Boolean = false,
    val messageReadBy: List<User> = emptyList(),
) : MessageListItemState()

data class DateSeparatorItemState(val date: Date) : MessageListItemState()

data class ThreadDateSeparatorItemState(val date: Date, val replyCount: Int) : MessageListItemState()

data class UnreadSeparatorItemState(val unreadCount: Int) : MessageListItemState()

data class SystemMessageItemState(val message: Message) : MessageListItemState()

data class TypingItemState(val typingUsers: List<User>) : MessageListItemState()

data object EmptyThreadPlaceholderItemState : MessageListItemState()

data class StartOfTheChannelItemState(val channel: Channel) : MessageListItemState()
