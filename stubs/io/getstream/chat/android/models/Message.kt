// Stand-in for the chat SDK's Message model (stream-chat-android 6.x, not served).
package io.getstream.chat.android.models

import java.util.Date

/**
 * A chat message. parentId marks a thread reply. The reaction, reply and participant fields are
 * filled in by the client for the user reading the message.
 */
data class Message(
    val id: String = "",
    val cid: String = "",
    val text: String = "",
    val user: User = User(),
    val attachments: List<Attachment> = emptyList(),
    val parentId: String? = null,
    val type: String = "regular",
    val latestReactions: List<Reaction> = emptyList(),
    val ownReactions: List<Reaction> = emptyList(),
    val reactionCounts: Map<String, Int> = emptyMap(),
    val replyCount: Int = 0,
    val threadParticipants: List<User> = emptyList(),
    val createdAt: Date? = null,
    val createdLocallyAt: Date? = null,
    val updatedAt: Date? = null,
    val deletedAt: Date? = null,
    val skipPushNotification: Boolean = false,
    val skipEnrichUrl: Boolean = false,
)
