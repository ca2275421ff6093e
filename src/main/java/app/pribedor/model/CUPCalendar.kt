package app.pribedor.model

import app.pribedor.network.api.model.CalendarAccess
import app.pribedor.network.api.model.CalendarSource

/**
 * Sealed, so every implementation, such as CUPDeviceCalendar, lives in this module.
 */
sealed interface CUPCalendar {
    val name: String
    val source: CalendarSource
    val access: CalendarAccess
    val timezone: String
    val externalId: String?
    val description: String?
    val sourceName: String?
}
