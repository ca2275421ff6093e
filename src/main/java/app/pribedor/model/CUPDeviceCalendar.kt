package app.pribedor.model

import app.pribedor.network.api.model.CalendarAccess
import app.pribedor.network.api.model.CalendarSource

/**
 * Represents a device calendar.
 *
 * @property name The name of the calendar.
 * @property source The source of the calendar.
 * @property access The access level of the calendar.
 * @property timezone The timezone of the calendar.
 * @property emailAddress The email address associated with the calendar.
 * @property externalId The external ID associated with the calendar. Default is null.
 * @property description The description of the calendar. Default is null.
 * @property sourceName The name of the source of the calendar. Default is null.
 */
data class CUPDeviceCalendar(
    override val name: String,
    override val source: CalendarSource,
    override val access: CalendarAccess,
    override val timezone: String,
    val emailAddress: String,
    override val externalId: String? = null,
    override val description: String? = null,
    override val sourceName: String? = null,
) : CUPCalendar
