// Stand-in for the chat SDK's Channel model (stream-chat-android 6.x, not served).
package io.getstream.chat.android.models

import java.util.Date

/** A channel as the connected user sees it: its members, its newest messages and that user's unread count. */
data class Channel(
    val type: String = "",
    val id: String = "",
    val members: List<User> = emptyList(),
    val messages: List<Message> = emptyList(),
    val unreadCount: Int = 0,
    val createdAt: Date? = null,
    val extraData: Map<String, Any> = emptyMap(),
) {
    /** Channel type and id, "type:id". */
    val cid: String get() = "$type:$id"
}
