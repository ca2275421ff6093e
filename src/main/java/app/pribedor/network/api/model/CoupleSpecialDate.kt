/*
 * Moshi JSON model of one special date, with each property read from the key of the same name.
 * Only imageUrl is nullable; it defaults to null when the key is absent.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json
import java.time.LocalDate
import java.time.OffsetDateTime
import java.util.UUID

data class CoupleSpecialDate(
    @Json(name = "specialDateId") val specialDateId: UUID,
    @Json(name = "name") val name: String,
    @Json(name = "eventType") val eventType: CalendarEventType,
    @Json(name = "eventDate") val eventDate: LocalDate,
    @Json(name = "countdown") val countdown: Boolean,
    @Json(name = "createdAt") val createdAt: OffsetDateTime,
    @Json(name = "updatedAt") val updatedAt: OffsetDateTime,
    @Json(name = "imageUrl") val imageUrl: String? = null
)
