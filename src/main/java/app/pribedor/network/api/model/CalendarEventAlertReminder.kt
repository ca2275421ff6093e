/*
 * Event alert reminder given as an integer count of a DurationUnit.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json

data class CalendarEventAlertReminder(
    @Json(name = "value")
    val value: Int,
    @Json(name = "unit")
    val unit: DurationUnit,
)
