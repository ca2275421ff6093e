package app.pribedor.model

import app.pribedor.network.api.model.CalendarAccess
import app.pribedor.network.api.model.CalendarSource

/**
 * Shared by device calendars (CUPDeviceCalendar) and the API calendar models.
 */
interface CUPCalendar {
    val name: String
    val source: CalendarSource
    val access: CalendarAccess
    val timezone: String
    val externalId: String?
    val description: String?
    val sourceName: String?
}
