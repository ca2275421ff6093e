/*
 * JSON model pairing a conversation id with an optional status string.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json
import java.util.UUID

data class ChatStatus(
    @param:Json(name = "conversationId") val conversationId: UUID,
    @param:Json(name = "status") val status: String? = null
)
