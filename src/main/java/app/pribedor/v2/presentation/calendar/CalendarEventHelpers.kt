/*
 * Builds a default network-model calendar event, named by its full package so it doesn't clash
 * with this package's own sealed CalendarEvent.
 */
package app.pribedor.v2.presentation.calendar

import app.pribedor.network.api.model.CalendarEventAlertReminder
import app.pribedor.network.api.model.CalendarEventType
import app.pribedor.network.api.model.CalendarEventVisibility
import app.pribedor.network.api.model.DurationUnit
import app.pribedor.v2.presentation.ext.nearestHour

import java.time.OffsetDateTime
import java.util.UUID

object CalendarEventHelpers {

    /**
     * Shared, GENERIC, INHERIT visibility, empty name, start at now() through nearestHour, end two
     * hours after a second now() read, one 10-minute reminder, and a new random UUID per call.
     */
    fun emptyEvent() = app.pribedor.network.api.model.CalendarEvent(
        name = "",
        eventType = CalendarEventType.GENERIC,
        startTime = OffsetDateTime.now().nearestHour(),
        endTime = OffsetDateTime.now().nearestHour()
            .plusHours(2),
        visibility = CalendarEventVisibility.INHERIT,
        false,
        emptyList(),
        shared = true,
        false,
        false,
        false,
        emptyList(),
        alertReminders = listOf(
            CalendarEventAlertReminder(
                value = 10,
                unit = DurationUnit.MINUTE,
            )
        ),
        calendarEventId = UUID.randomUUID()
    )
}
