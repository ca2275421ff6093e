/*
 * Holds the calendar connections screen state: four nullable lists defaulting to null, so an unset
 * list stays distinct from an empty one, plus calendar ids to remove.
 */
package app.pribedor.v2.presentation.more.calendar.connections

import app.pribedor.model.CUPDeviceCalendar
import app.pribedor.network.api.model.ExternalCalendar
import app.pribedor.network.api.model.UserCalendar

import java.util.UUID

/**
 * calendarIdsToRemove alone is non-null and defaults to an empty list.
 */
data class CalendarConnectionsViewState(
    val syncedCalendars: List<UserCalendar>? = null,
    val deviceCalendars: List<CUPDeviceCalendar>? = null,
    val externalCalendars: List<ExternalCalendar>? = null,
    val calendarConnections: List<CalendarConnection>? = null,
    val calendarIdsToRemove: List<UUID> = emptyList(),
)
