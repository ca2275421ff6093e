/*
 * Describes one opening-hours entry for a date idea: its weekday, integer start and end values,
 * and flags for closed, varying or holiday hours.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json
import java.util.UUID

data class DateIdeaOpeningHour(
    @Json(name = "openingHourId") val openingHourId: UUID,
    @Json(name = "day") val day: DateIdeaOpeningHourDay,
    @Json(name = "startMins") val startMins: Int,
    @Json(name = "endMins") val endMins: Int,
    @Json(name = "mayVary") val mayVary: Boolean,
    @Json(name = "closed") val closed: Boolean,
    @Json(name = "holiday") val holiday: Boolean
)
