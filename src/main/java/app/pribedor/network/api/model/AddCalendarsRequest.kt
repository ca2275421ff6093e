/*
 * Moshi request body holding a list of device calendars and a list of external calendar entries.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json

data class AddCalendarsRequest(
    @Json(name = "deviceCalendars")
    val deviceCalendars: List<Calendar>,
    @Json(name = "externalCalendars")
    val externalCalendars: List<AddExternalCalendarRequest>
)
