// Stand-in for the chat SDK's Reaction model (stream-chat-android 6.x, not served).
package io.getstream.chat.android.models

import java.util.Date

data class Reaction(
    val messageId: String = "",
    val type: String = "",
    val user: User? = null,
    val userId: String = user?.id ?: "",
    val createdAt: Date? = null,
)
