package app.pribedor.v2.data.repository.chat

import app.pribedor.network.api.model.User
import app.pribedor.v2.data.local.chat.ChatStateDao
import app.pribedor.v2.data.remote.chat.ChatService
import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.User as StreamUser
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/**
 * Holds the couple's chat channel and the unread message count, so screens subscribed to them see
 * what any connect, channel load or count refresh brought. The count is also kept in preferences
 * and is the starting value after a restart.
 */
@Singleton
class ChatRepository @Inject constructor(
    private val chatService: ChatService,
    private val chatStateDao: ChatStateDao,
) {
    private val channel = MutableStateFlow<Channel?>(null)

    private val unreadMessageCount = MutableStateFlow(chatStateDao.getInt(ChatStateDao.UnreadMessgeCountId) ?: 0)

    /**
     * Emits the connected chat user, or null when connecting gave none.
     */
    suspend fun connectUser(user: User): Flow<StreamUser?> =
        chatService.connectUser(user, null).onEach { chatUser ->
            if (chatUser != null) {
                chatStateDao.setUserConnectedToChat()
                updateUnreadMessageCount(chatService.getInitialUnreadMessageCount())
            }
        }

    suspend fun getChannel(user: User): Flow<Channel?> =
        chatService.getChannel(user).onEach { channel.emit(it) }

    /**
     * Emits nothing when the user has no partner, leaving the held channel as it was.
     */
    suspend fun setupChannel(user: User): Flow<Channel?> =
        chatService.setupChannel(user).onEach { channel.emit(it) }

    fun channelChanges(): Flow<Channel?> = channel.asStateFlow()

    /**
     * Connects the user when needed and emits the unread count the chat client then reports.
     */
    suspend fun fetchUnreadMessageCount(user: User): Flow<Int> =
        connectUser(user).map { unreadMessageCount.value }

    fun unreadMessageCountChanges(): Flow<Int> = unreadMessageCount.asStateFlow()

    private suspend fun updateUnreadMessageCount(count: Int) {
        chatStateDao.setInt(ChatStateDao.UnreadMessgeCountId, count)
        unreadMessageCount.emit(count)
    }
}
