/*
 * Request body for sending a prompt, tying it to message and conversation UUIDs plus attachment
 * upload IDs; hiddenMessage defaults to null.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json
import java.util.UUID

data class PromptRequest(
    @Json(name = "messageId") val messageId: UUID,
    @Json(name = "prompt") val prompt: String,
    @Json(name = "conversationId") val conversationId: UUID,
    @Json(name = "attachmentUploadIds") val attachmentUploadIds: List<UUID>,
    @Json(name = "hiddenMessage") val hiddenMessage: Boolean? = null,
)
