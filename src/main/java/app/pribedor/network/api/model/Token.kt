/*
 * Maps a JSON token record through Moshi: an id, token and support token strings, an expiry
 * timestamp, and a parent id that may be absent.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json
import java.time.OffsetDateTime
import java.util.UUID

data class Token(
    @Json(name = "id")
    val id: UUID,
    @Json(name = "token")
    val token: String,
    @Json(name = "supportToken")
    val supportToken: String,
    @Json(name = "expiresAt")
    val expiresAt: OffsetDateTime,
    @Json(name = "parentId")
    val parentId: UUID? = null
)
