/*
 * Holds an error event's message and category as read by Moshi; conversationId defaults to null
 * when absent.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json
import java.util.UUID

data class ErrorNotification(
    @Json(name = "message") val message: String,
    @Json(name = "type") val type: ErrorNotificationType,
    @Json(name = "conversationId") val conversationId: UUID? = null
)
