/*
 * Request body that names one event by its calendar UUID and external event ID, both required.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json
import java.util.UUID

data class CalendarEventDeleteRequest (

    @Json(name = "calendarId")
    val calendarId: UUID,

    @Json(name = "externalEventId")
    val externalEventId: String

)
