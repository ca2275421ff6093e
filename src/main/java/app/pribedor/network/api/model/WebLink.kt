/*
 * A web link record as read from JSON: url, imageUrl, title, id and two timestamps. None of the
 * fields is nullable, so each key must be present.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json
import java.time.OffsetDateTime
import java.util.UUID

data class WebLink(
    @Json(name = "url") val url: String,
    @Json(name = "imageUrl") val imageUrl: String,
    @Json(name = "title") val title: String,
    @Json(name = "id") val id: UUID,
    @Json(name = "createdAt") val createdAt: OffsetDateTime,
    @Json(name = "updatedAt") val updatedAt: OffsetDateTime
)
