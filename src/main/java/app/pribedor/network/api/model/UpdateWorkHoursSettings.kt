/*
 * Wraps a required list of holiday calendar reference IDs, which may be empty.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json

data class UpdateWorkHoursSettings(
    @Json(name = "holidayCalendarReferenceIds") val holidayCalendarReferenceIds: List<HolidayCalendarReferenceId>,
)
