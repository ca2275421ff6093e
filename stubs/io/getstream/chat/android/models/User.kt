// Stand-in for the chat SDK's User model (stream-chat-android 6.x, not served).
package io.getstream.chat.android.models

/** A chat user. totalUnreadCount is filled in by the client for the connected user. */
data class User(
    val id: String = "",
    val name: String = "",
    val image: String = "",
    val role: String = "",
    val online: Boolean = false,
    val devices: List<Device> = emptyList(),
    val totalUnreadCount: Int = 0,
)
