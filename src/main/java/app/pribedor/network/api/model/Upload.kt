/*
 * Describes one uploaded file as Moshi reads it from JSON, with each property bound through @Json
 * to the key of the same name.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json
import java.time.OffsetDateTime
import java.util.UUID

/**
 * Only uploadUrl and uploadType are nullable and default to null; every other field is non-null.
 */
data class Upload (

    @Json(name = "id")
    val id: UUID,

    @Json(name = "url")
    val url: String,

    @Json(name = "originalFileName")
    val originalFileName: String,

    @Json(name = "contentType")
    val contentType: String,

    @Json(name = "createdAt")
    val createdAt: OffsetDateTime,

    @Json(name = "updatedAt")
    val updatedAt: OffsetDateTime,

    @Json(name = "uploadUrl")
    val uploadUrl: String? = null,

    @Json(name = "uploadType")
    val uploadType: UploadType? = null

)
