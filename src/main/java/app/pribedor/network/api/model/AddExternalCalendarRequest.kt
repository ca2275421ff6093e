/*
 * Moshi model identifying one external calendar by id, source and user id, plus sharing options.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json
import java.util.UUID

/**
 * Only shared and categoryId are optional, and both default to null.
 */
data class AddExternalCalendarRequest(
    @Json(name = "externalId")
    val externalId: String,
    @Json(name = "source")
    val source: CalendarSource,
    @Json(name = "shareEventDetails")
    val shareEventDetails: Boolean,
    @Json(name = "externalUserId")
    val externalUserId: String,
    @Json(name = "shared")
    val shared: Boolean? = null,
    @Json(name = "categoryId")
    val categoryId: UUID? = null
)
