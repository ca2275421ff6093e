/*
 * Named holiday calendar with a reference id, serialized under name and referenceId.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json

data class HolidayCalendar(

    @Json(name = "name")
    val name: String,

    @Json(name = "referenceId")
    val referenceId: HolidayCalendarReferenceId,

)
