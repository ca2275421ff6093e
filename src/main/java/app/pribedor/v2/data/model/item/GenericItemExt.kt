/*
 * Gives every item kind a common start, end, duration and all-day flag, converting API times with
 * toSystemZoneLocalDateTime.
 */
package app.pribedor.v2.data.model.item

import app.pribedor.v2.presentation.ext.toSystemZoneLocalDateTime
import java.time.Duration
import java.time.LocalDateTime
import java.time.LocalTime

val GenericItem.startTime: LocalDateTime
    get() = when (this) {
        is GenericItem.Event -> if (event.allDay) event.startTime.toSystemZoneLocalDateTime()
            .with(LocalTime.MIN) else event.startTime.toSystemZoneLocalDateTime()

        is GenericItem.TimeIndicator -> time
        is GenericItem.Todo -> todo.dueAt?.toSystemZoneLocalDateTime() ?: LocalDateTime.now()
    }

val GenericItem.endTime: LocalDateTime
    get() = when (this) {
        is GenericItem.Event -> if (event.allDay) event.endTime.toSystemZoneLocalDateTime()
            .with(LocalTime.MAX) else event.endTime.toSystemZoneLocalDateTime()

        is GenericItem.TimeIndicator -> time.plusMinutes(1L)
        is GenericItem.Todo -> startTime.plusMinutes(30L)
    }

/**
 * Only events get a duration, e.g. 09:00 to 10:30 gives 90 minutes.
 */
val GenericItem.duration: Duration?
    get() = when (this) {
        is GenericItem.Event -> Duration.between(startTime, endTime)
        is GenericItem.TimeIndicator -> null
        is GenericItem.Todo -> null
    }

val GenericItem.allDay: Boolean
    get() = when (this) {
        is GenericItem.Event -> event.allDay
        is GenericItem.TimeIndicator -> false
        is GenericItem.Todo -> false
    }
