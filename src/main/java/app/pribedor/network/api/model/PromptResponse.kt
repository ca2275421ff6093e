/*
 * Response body whose single field is the conversation UUID, keyed conversationId.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json
import java.util.UUID

data class PromptResponse(
    @Json(name = "conversationId") val conversationId: UUID,
)
