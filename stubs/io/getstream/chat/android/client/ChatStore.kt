// Stand-in for the chat server behind the chat SDK: one in-memory store per process, shared by every ChatClient, so both partners of a couple see the same channel.
package io.getstream.chat.android.client

import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.Device
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.Reaction
import io.getstream.chat.android.models.User
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * All users, channels and messages live only in this process's memory, so they vanish when it ends
 * and are shared only by clients in the same process, unlike the chat server the SDK talks to.
 */
internal object ChatStore {

    private class StoredChannel(
        val type: String,
        val id: String,
        val memberIds: List<String>,
        val extraData: Map<String, Any>,
    ) {
        val cid = "$type:$id"
        val createdAt = Date()
        // In the order sent; thread replies are kept here too, marked by parentId.
        val messages = mutableListOf<Message>()
        // Per member: how many channel messages (replies excluded) they have read.
        val readCounts = mutableMapOf<String, Int>()
        val typing = linkedSetOf<String>()

        fun channelMessages() = messages.filter { it.parentId == null }
    }

    private val users = mutableMapOf<String, User>()
    private val channels = linkedMapOf<String, StoredChannel>()

    private val _changes = MutableStateFlow(0L)

    /** Counts every change, so watchers know when to read again. */
    val changes: StateFlow<Long> = _changes.asStateFlow()

    private fun <T> read(block: () -> T): T = synchronized(this) { block() }

    private fun <T> write(block: () -> T): T = synchronized(this) { block() }.also { changed() }

    fun changed() = _changes.update { it + 1 }

    fun saveUser(user: User) = write { users[user.id] = user }

    fun user(id: String): User? = read { users[id] }

    fun addDevice(userId: String, device: Device) = write {
        users[userId]?.let { user ->
            users[userId] = user.copy(devices = user.devices.filter { it.token != device.token } + device)
        }
    }

    /** An empty id makes a channel distinct by its members: the same members always get the same channel. */
    fun createChannel(type: String, id: String, memberIds: List<String>, extraData: Map<String, Any>): String = write {
        val members = memberIds.distinct()
        val channelId = id.ifEmpty {
            "!members-" + UUID.nameUUIDFromBytes(members.sorted().joinToString(",").toByteArray())
        }
        channels.getOrPut("$type:$channelId") { StoredChannel(type, channelId, members, extraData) }.cid
    }

    fun isMember(cid: String, userId: String): Boolean = read { channels[cid]?.memberIds?.contains(userId) == true }

    fun channel(cid: String, viewerId: String, messageLimit: Int): Channel? = read {
        channels[cid]?.let { c ->
            Channel(
                type = c.type,
                id = c.id,
                members = c.memberIds.map { users[it] ?: User(id = it) },
                messages = c.channelMessages().takeLast(messageLimit).map { view(c, it, viewerId) },
                unreadCount = unread(c, viewerId),
                createdAt = c.createdAt,
                extraData = c.extraData,
            )
        }
    }

    fun message(id: String, viewerId: String): Message? = read {
        channelOf(id)?.let { c -> view(c, c.messages.first { it.id == id }, viewerId) }
    }

    fun replies(parentId: String, viewerId: String): List<Message> = read {
        channelOf(parentId)?.let { c -> c.messages.filter { it.parentId == parentId }.map { view(c, it, viewerId) } }
            ?: emptyList()
    }

    fun totalUnreadCount(userId: String): Int = read {
        channels.values.filter { userId in it.memberIds }.sumOf { unread(it, userId) }
    }

    /** Members other than the author who have read the message (a reply counts as read with its parent). */
    fun readBy(message: Message): List<User> = read {
        val c = channelOf(message.id) ?: return@read emptyList()
        val position = c.channelMessages().indexOfFirst { it.id == (message.parentId ?: message.id) }
        c.memberIds.filter { it != message.user.id && (c.readCounts[it] ?: 0) > position }
            .map { users[it] ?: User(id = it) }
    }

    fun typingUsers(cid: String): List<User> = read {
        channels[cid]?.typing?.map { users[it] ?: User(id = it) } ?: emptyList()
    }

    fun setTyping(cid: String, userId: String, typing: Boolean) {
        val changed = read {
            val c = channels[cid] ?: return@read false
            if (typing) c.typing.add(userId) else c.typing.remove(userId)
        }
        if (changed) changed()
    }

    fun markRead(cid: String, userId: String) {
        val changed = read {
            val c = channels[cid] ?: return@read false
            val count = c.channelMessages().size
            (c.readCounts.put(userId, count) ?: 0) != count
        }
        if (changed) changed()
    }

    fun addMessage(cid: String, message: Message, authorId: String): Message = write {
        val c = channels.getValue(cid)
        val stored = message.copy(
            id = message.id.ifEmpty { UUID.randomUUID().toString() },
            cid = cid,
            user = users[authorId] ?: User(id = authorId),
            createdAt = Date(),
            latestReactions = emptyList(),
        )
        c.messages += stored
        c.typing -= authorId
        view(c, stored, authorId)
    }

    /** Only the author may change a message, and not once it is deleted. */
    fun editMessage(id: String, authorId: String, change: (Message) -> Message): Message? = write {
        edit(id) { if (it.user.id == authorId && it.deletedAt == null) change(it) else null }
            ?.let { (c, m) -> view(c, m, authorId) }
    }

    /** With enforceUnique the user's other reactions on the message are replaced. */
    fun addReaction(reaction: Reaction, enforceUnique: Boolean): Message? = write {
        edit(reaction.messageId) { m ->
            m.copy(latestReactions = listOf(reaction) + m.latestReactions.filterNot {
                it.userId == reaction.userId && (enforceUnique || it.type == reaction.type)
            })
        }?.let { (c, m) -> view(c, m, reaction.userId) }
    }

    fun removeReaction(messageId: String, type: String, userId: String): Message? = write {
        edit(messageId) { m ->
            m.copy(latestReactions = m.latestReactions.filterNot { it.userId == userId && it.type == type })
        }?.let { (c, m) -> view(c, m, userId) }
    }

    private fun channelOf(messageId: String): StoredChannel? =
        channels.values.firstOrNull { c -> c.messages.any { it.id == messageId } }

    private fun edit(id: String, change: (Message) -> Message?): Pair<StoredChannel, Message>? {
        val c = channelOf(id) ?: return null
        val index = c.messages.indexOfFirst { it.id == id }
        val changed = change(c.messages[index]) ?: return null
        c.messages[index] = changed
        return c to changed
    }

    private fun unread(c: StoredChannel, userId: String): Int =
        c.channelMessages().drop(c.readCounts[userId] ?: 0).count { it.user.id != userId && it.deletedAt == null }

    /** The message as one user sees it: own reactions, reaction counts, replies and current author data. */
    private fun view(c: StoredChannel, m: Message, viewerId: String): Message {
        val replies = c.messages.filter { it.parentId == m.id && it.deletedAt == null }
        return m.copy(
            user = users[m.user.id] ?: m.user,
            ownReactions = m.latestReactions.filter { it.userId == viewerId },
            reactionCounts = m.latestReactions.groupingBy { it.type }.eachCount(),
            replyCount = replies.size,
            threadParticipants = replies.map { users[it.user.id] ?: it.user }.distinctBy { it.id },
        )
    }
}
