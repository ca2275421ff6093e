/*
 * Wraps the UUID of an upload to attach, carried in the uploadId field.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json
import java.util.UUID

data class AttachUploadRequest(
    @Json(name = "uploadId") val uploadId: UUID
)
