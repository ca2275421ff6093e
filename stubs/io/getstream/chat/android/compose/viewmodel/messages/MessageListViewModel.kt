// Stand-in for the chat SDK's MessageListViewModel (stream-chat-android-compose 6.x, not served): the rows of one channel or thread from the ChatClient, the selected message and the actions on it.
package io.getstream.chat.android.compose.viewmodel.messages

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.ConnectionState
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.User
import io.getstream.chat.android.ui.common.state.messages.MessageAction
import io.getstream.chat.android.ui.common.state.messages.MessageMode
import io.getstream.chat.android.ui.common.state.messages.list.DateSeparatorItemState
import io.getstream.chat.android.ui.common.state.messages.list.EmptyThreadPlaceholderItemState
import io.getstream.chat.android.ui.common.state.messages.list.MessageItemState
import io.getstream.chat.android.ui.common.state.messages.list.MessageListItemState
import io.getstream.chat.android.ui.common.state.messages.list.MessageListState
import io.getstream.chat.android.ui.common.state.messages.list.StartOfTheChannelItemState
import io.getstream.chat.android.ui.common.state.messages.list.SystemMessageItemState
import io.getstream.chat.android.ui.common.state.messages.list.ThreadDateSeparatorItemState
import io.getstream.chat.android.ui.common.state.messages.list.TypingItemState
import io.getstream.chat.android.ui.common.state.messages.list.UnreadSeparatorItemState
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class MessageListViewModel(
    private val chatClient: ChatClient,
    private val channelId: String,
) : ViewModel() {

    var channel: Channel by mutableStateOf(Channel())
        private set

    var currentMessagesState: MessageListState by mutableStateOf(MessageListState(isLoading = true))
        private set

    var messageMode: MessageMode by mutableStateOf(MessageMode.Normal)
        private set

    /** The message whose menu is open. */
    var selectedMessageState: Message? by mutableStateOf(null)
        private set

    /** The message waiting for the user to confirm its deletion. */
    var messageToDelete: Message? by mutableStateOf(null)
        private set

    var typingUsers: List<User> by mutableStateOf(emptyList())
        private set

    val isInThread: Boolean get() = messageMode is MessageMode.MessageThread

    val isShowingOverlay: Boolean get() = selectedMessageState != null

    val connectionState: StateFlow<ConnectionState> = chatClient.connectionState

    val user: StateFlow<User?> = chatClient.changes.map { chatClient.getCurrentUser() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, chatClient.getCurrentUser())

    // Unread channel messages when the list first loaded; the unread separator stays before them.
    private var unreadOnOpen: Int? = null

    init {
        refresh()
        viewModelScope.launch { chatClient.changes.collect { refresh() } }
    }

    fun markLastMessageRead() {
        val (type, id) = channelId.split(":", limit = 2).let { it[0] to it.getOrElse(1) { "" } }
        viewModelScope.launch { chatClient.markRead(type, id).await() }
    }

    /**
     * Here the bare message is kept, while the SDK stores a SelectedMessageState that wraps the
     * message together with the options to show for it.
     */
    fun selectMessage(message: Message?) {
        selectedMessageState = message
    }

    fun openMessageThread(message: Message) {
        selectedMessageState = null
        messageMode = MessageMode.MessageThread(message)
        refresh()
    }

    fun leaveThread() {
        messageMode = MessageMode.Normal
        refresh()
    }

    fun dismissAllMessageActions() {
        selectedMessageState = null
        messageToDelete = null
    }

    /** A reaction the user already gave is taken back; deleting asks for confirmation first. */
    fun performMessageAction(action: MessageAction) {
        selectedMessageState = null
        when (action) {
            is MessageAction.React -> viewModelScope.launch {
                if (action.message.ownReactions.any { it.type == action.reaction.type }) {
                    chatClient.deleteReaction(action.message.id, action.reaction.type).await()
                } else {
                    chatClient.sendReaction(action.reaction, enforceUnique = false).await()
                }
            }
            is MessageAction.ThreadReply -> openMessageThread(action.message)
            is MessageAction.Delete -> messageToDelete = action.message
            is MessageAction.Edit -> Unit
        }
    }

    fun deleteMessage(message: Message) {
        messageToDelete = null
        viewModelScope.launch { chatClient.deleteMessage(message.id).await() }
    }

    private fun refresh() {
        val current = chatClient.channel(channelId)
        if (current == null) {
            currentMessagesState = MessageListState()
            return
        }
        channel = current
        typingUsers = chatClient.typingUsers(channelId)
        if (unreadOnOpen == null) unreadOnOpen = current.unreadCount
        val me = chatClient.getCurrentUser()?.id
        val mode = messageMode
        currentMessagesState = if (mode is MessageMode.MessageThread) {
            threadState(chatClient.message(mode.parentMessage.id) ?: mode.parentMessage, me)
        } else {
            channelState(current, me)
        }
    }

    /** Deleted messages are left out of the rows. */
    private fun channelState(channel: Channel, me: String?): MessageListState {
        // The SDK's list by default keeps deleted messages as rows shown as deleted
        // (DeletedMessageVisibility.ALWAYS_VISIBLE), so this stub gives fewer rows for a channel
        // with deletions.
        val messages = channel.messages.filter { it.deletedAt == null }
        // The separator goes before the oldest of the last unreadOnOpen messages from others.
        var othersSeen = 0
        val firstUnread = messages.indexOfLast { it.user.id != me && it.deletedAt == null && ++othersSeen == unreadOnOpen }
        val items = mutableListOf<MessageListItemState>(StartOfTheChannelItemState(channel))
        messages.forEachIndexed { index, message ->
            if (index == firstUnread) items += UnreadSeparatorItemState(unreadOnOpen ?: 0)
            addMessage(items, messages, index, me, inThread = false)
        }
        if (typingUsers.isNotEmpty()) items += TypingItemState(typingUsers)
        return MessageListState(items.reversed())
    }

    private fun threadState(parent: Message, me: String?): MessageListState {
        val replies = chatClient.replies(parent.id).filter { it.deletedAt == null }
        val items = mutableListOf<MessageListItemState>(itemState(parent, null, me, inThread = true))
        items += ThreadDateSeparatorItemState(parent.createdAt ?: Date(), replies.size)
        if (replies.isEmpty()) items += EmptyThreadPlaceholderItemState
        replies.indices.forEach { addMessage(items, replies, it, me, inThread = true) }
        return MessageListState(items.reversed(), parentMessageId = parent.id)
    }

    /** A date separator comes before the first message of each day. */
    private fun addMessage(items: MutableList<MessageListItemState>, messages: List<Message>, index: Int, me: String?, inThread: Boolean) {
        val message = messages[index]
        val previous = messages.getOrNull(index - 1)
        val date = message.createdAt
        if (date != null && (previous?.createdAt == null || !sameDay(previous.createdAt, date))) {
            items += DateSeparatorItemState(date)
        }
        items += if (message.type == "system") {
            SystemMessageItemState(message)
        } else {
            itemState(message, messages.getOrNull(index + 1), me, inThread)
        }
    }

    /** The footer shows under the last message of a run by one sender. */
    private fun itemState(message: Message, next: Message?, me: String?, inThread: Boolean): MessageItemState {
        val readBy = chatClient.readBy(message)
        return MessageItemState(
            message = message,
            isMine = message.user.id == me,
            isInThread = inThread,
            showMessageFooter = next == null || next.user.id != message.user.id,
            isMessageRead = readBy.isNotEmpty(),
            messageReadBy = readBy,
        )
    }

    private fun sameDay(a: Date, b: Date): Boolean {
        val first = Calendar.getInstance().apply { time = a }
        val second = Calendar.getInstance().apply { time = b }
        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR) &&
            first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR)
    }
}
