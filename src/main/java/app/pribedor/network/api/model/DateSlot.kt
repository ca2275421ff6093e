/*
 * Carries one scheduled slot as Moshi reads and writes it, with each field keyed by the JSON name
 * in its @Json annotation.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json

/**
 * The first four fields have no default, so each must be given; the last four fall back to null.
 */
data class DateSlot (
    @Json(name = "startTime") val startTime: java.time.OffsetDateTime,
    @Json(name = "type") val type: DateSlotType,
    @Json(name = "durationMins") val durationMins: kotlin.Int,
    @Json(name = "startDate") val startDate: java.time.LocalDate,
    @Json(name = "endDate") val endDate: java.time.LocalDate? = null,
    @Json(name = "calendarEvent") val calendarEvent: app.pribedor.network.api.model.UserCalendarEvent? = null,
    @Json(name = "dateIdea") val dateIdea: app.pribedor.network.api.model.DateIdea? = null,
    @Json(name = "imageUrl") val imageUrl: kotlin.String? = null
)
