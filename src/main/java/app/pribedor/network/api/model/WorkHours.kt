/*
 * Pairs the holiday calendars with the recurring user calendar events read from one JSON object.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json

data class WorkHours(
    @Json(name = "holidayCalendars") val holidayCalendars: List<HolidayCalendar>,
    @Json(name = "recurringEvents") val recurringEvents: List<UserCalendarRecurringEvent>,
)
