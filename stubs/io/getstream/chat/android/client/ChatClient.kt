// Stand-in for the chat SDK's ChatClient (stream-chat-android 6.x, not served): connects a user and works on the process-wide in-memory ChatStore instead of the chat server.
package io.getstream.chat.android.client

import android.content.Context
import io.getstream.chat.android.client.uploader.FileUploader
import io.getstream.chat.android.models.Attachment
import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.compose.util.extensions.toSet
import io.getstream.chat.android.models.ChannelCapabilities
import io.getstream.chat.android.models.ConnectionState
import io.getstream.chat.android.models.Device
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.Reaction
import io.getstream.chat.android.models.User
import io.getstream.result.Error
import io.getstream.result.Result
import io.getstream.result.call.Call
import io.getstream.result.call.callOf
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext

class ChatClient private constructor(private val fileUploader: FileUploader?) {

    private var currentUserId: String? = null

    private val _connectionState = MutableStateFlow<ConnectionState>(ConnectionState.Offline)
    val connectionState: StateFlow<ConnectionState> = _connectionState.asStateFlow()

    /** Counts every change in the store, so watchers know when to read again. */
    internal val changes: StateFlow<Long> get() = ChatStore.changes

    /**
     * The stand-in keeps no server, so the api key and context are not used. Attachments are sent
     * through the given file uploader.
     */
    class Builder(apiKey: String, appContext: Context) {
        private var fileUploader: FileUploader? = null

        fun fileUploader(fileUploader: FileUploader): Builder = apply { this.fileUploader = fileUploader }

        fun build(): ChatClient = ChatClient(fileUploader).also { instance = it }
    }

    /** The token comes from the backend; an empty one is refused. */
    fun connectUser(user: User, token: String): Call<User> = callOf {
        // The token is only checked for blank here, whereas the SDK's client hands it to the chat
        // server, which authenticates the user with it.
        if (token.isBlank()) return@callOf failure("no token given for ${user.id}")
        ChatStore.saveUser(user)
        currentUserId = user.id
        // The state jumps straight to Connected here, while the SDK's client passes through
        // Connecting as its socket to the chat server opens.
        _connectionState.value = ConnectionState.Connected
        ChatStore.changed()
        Result.Success(user)
    }

    /** The connected user, with the messages they have not read yet across their channels. */
    fun getCurrentUser(): User? = currentUserId?.let { id ->
        ChatStore.user(id)?.copy(totalUnreadCount = ChatStore.totalUnreadCount(id))
    }

    fun addDevice(device: Device): Call<Unit> = callOf {
        val me = currentUserId ?: return@callOf notConnected()
        ChatStore.addDevice(me, device)
        Result.Success(Unit)
    }

    fun createChannel(
        channelType: String,
        channelId: String,
        memberIds: List<String>,
        extraData: Map<String, Any>,
    ): Call<Channel> = callOf {
        val me = currentUserId ?: return@callOf notConnected()
        val cid = ChatStore.createChannel(channelType, channelId, memberIds, extraData)
        channelResult(cid, me, DEFAULT_MESSAGE_LIMIT)
    }

    fun getMessage(messageId: String): Call<Message> = callOf {
        val me = currentUserId ?: return@callOf notConnected()
        ChatStore.message(messageId, me)?.let { Result.Success(it) } ?: failure("message $messageId not found")
    }

    /** Empty messages are refused; local files among the attachments are uploaded first. */
    fun sendMessage(channelType: String, channelId: String, message: Message): Call<Message> = callOf {
        val me = currentUserId ?: return@callOf notConnected()
        val cid = "$channelType:$channelId"
        when {
            !ChatStore.isMember(cid, me) -> failure("$me is not a member of $cid")
            message.text.isBlank() && message.attachments.isEmpty() -> failure("message is empty")
            else -> upload(channelType, channelId, me, message.attachments).map { attachments ->
                ChatStore.addMessage(cid, message.copy(attachments = attachments), me)
            }
        }
    }

    fun updateMessage(message: Message): Call<Message> = callOf {
        val me = currentUserId ?: return@callOf notConnected()
        val (type, id) = message.cid.split(":", limit = 2).let { it[0] to it.getOrElse(1) { "" } }
        val uploaded = upload(type, id, me, message.attachments)
        val attachments = (uploaded as? Result.Success)?.value ?: return@callOf uploaded as Result.Failure
        ChatStore.editMessage(message.id, me) {
            it.copy(text = message.text, attachments = attachments, updatedAt = Date())
        }?.let { Result.Success(it) } ?: failure("cannot edit message ${message.id}")
    }

    fun deleteMessage(messageId: String): Call<Message> = callOf {
        val me = currentUserId ?: return@callOf notConnected()
        ChatStore.editMessage(messageId, me) {
            it.copy(type = "deleted", text = "", attachments = emptyList(), deletedAt = Date())
        }?.let { Result.Success(it) } ?: failure("cannot delete message $messageId")
    }

    fun sendReaction(reaction: Reaction, enforceUnique: Boolean): Call<Reaction> = callOf {
        val me = currentUserId ?: return@callOf notConnected()
        val stored = reaction.copy(user = ChatStore.user(me), userId = me, createdAt = Date())
        ChatStore.addReaction(stored, enforceUnique)?.let { Result.Success(stored) }
            ?: failure("message ${reaction.messageId} not found")
    }

    fun deleteReaction(messageId: String, reactionType: String): Call<Message> = callOf {
        val me = currentUserId ?: return@callOf notConnected()
        ChatStore.removeReaction(messageId, reactionType, me)?.let { Result.Success(it) }
            ?: failure("message $messageId not found")
    }

    fun markRead(channelType: String, channelId: String): Call<Unit> = callOf {
        val me = currentUserId ?: return@callOf notConnected()
        ChatStore.markRead("$channelType:$channelId", me)
        Result.Success(Unit)
    }

    internal fun loadChannel(cid: String, messageLimit: Int): Call<Channel> = callOf {
        val me = currentUserId ?: return@callOf notConnected()
        channelResult(cid, me, messageLimit)
    }

    /** The channel as the connected user sees it, or null while not connected or not a member. */
    internal fun channel(cid: String, messageLimit: Int = Int.MAX_VALUE): Channel? =
        currentUserId?.takeIf { ChatStore.isMember(cid, it) }?.let { ChatStore.channel(cid, it, messageLimit) }

    internal fun message(messageId: String): Message? = currentUserId?.let { ChatStore.message(messageId, it) }

    internal fun replies(parentId: String): List<Message> =
        currentUserId?.let { ChatStore.replies(parentId, it) } ?: emptyList()

    internal fun readBy(message: Message): List<User> = ChatStore.readBy(message)

    internal fun typingUsers(cid: String): List<User> =
        ChatStore.typingUsers(cid).filter { it.id != currentUserId }

    internal fun setTyping(cid: String, typing: Boolean) {
        currentUserId?.let { ChatStore.setTyping(cid, it, typing) }
    }

    /** Members may do everything in their channel; anyone else nothing. */
    internal fun ownCapabilities(cid: String): Set<String> =
        if (currentUserId?.let { ChatStore.isMember(cid, it) } == true) ChannelCapabilities.toSet() else emptySet()

    private fun channelResult(cid: String, userId: String, messageLimit: Int): Result<Channel> = when {
        !ChatStore.isMember(cid, userId) -> failure("$userId is not a member of $cid")
        else -> ChatStore.channel(cid, userId, messageLimit)?.let { Result.Success(it) } ?: failure("no channel $cid")
    }

    /** Images go through sendImage, other files through sendFile; sent attachments keep their address. */
    private suspend fun upload(
        channelType: String,
        channelId: String,
        userId: String,
        attachments: List<Attachment>,
    ): Result<List<Attachment>> = if (attachments.none { it.upload != null }) {
        Result.Success(attachments)
    } else withContext(Dispatchers.IO) {
        try {
            Result.Success(attachments.map { attachment ->
                val file = attachment.upload ?: return@map attachment
                // Without an uploader this stub fails the send, while the SDK's client falls back
                // to its default upload service when no file uploader was set on the Builder.
                val uploader = fileUploader ?: throw IllegalStateException("no file uploader set")
                if (attachment.type == "image") {
                    val image = uploader.sendImage(channelType, channelId, userId, file).getOrThrow()
                    attachment.copy(upload = null, imageUrl = image.file, thumbUrl = image.thumbUrl)
                } else {
                    val sent = uploader.sendFile(channelType, channelId, userId, file).getOrThrow()
                    attachment.copy(upload = null, assetUrl = sent.file, thumbUrl = sent.thumbUrl)
                }
            })
        } catch (e: Exception) {
            Result.Failure(Error.ThrowableError("upload failed: ${e.message}", e))
        }
    }

    private fun <T : Any> failure(message: String): Result<T> = Result.Failure(Error.GenericError(message))

    private fun <T : Any> notConnected(): Result<T> = failure("no user connected")

    companion object {
        private const val DEFAULT_MESSAGE_LIMIT = 30

        @Volatile
        private var instance: ChatClient? = null

        /** The client built last; it must have been built first. */
        @JvmStatic
        fun instance(): ChatClient =
            instance ?: throw IllegalStateException("ChatClient.Builder.build() must be called first")
    }
}
