package app.pribedor.v2.data.model.calendar

import app.pribedor.v2.data.model.filters.FilterType
import app.pribedor.v2.data.model.todos.filterType
import app.pribedor.v2.ext.filterType
import app.pribedor.v2.ext.intervalsCollide
import app.pribedor.v2.presentation.ext.toSystemZoneLocalDateTime
import java.time.LocalDateTime
import java.time.LocalTime
import java.util.UUID

/**
 * A work shift without userWorkShiftId gets a fresh random UUID on each read, so two reads of the
 * same item return different ids.
 */
val CalendarDayItem.itemId: UUID
    get() = when (this.dayItemType) {
        is CalendarDayItemType.Event -> this.dayItemType.event.calendarEventId
        is CalendarDayItemType.Todo -> this.dayItemType.todo.todoId
        is CalendarDayItemType.WorkShift -> this.dayItemType.workShift.workShift.userWorkShiftId ?: UUID.randomUUID()
    }

val CalendarDayItem.startTime: LocalDateTime
    get() = when (this.dayItemType) {
        is CalendarDayItemType.Event -> {
            if (this.dayItemType.event.allDay) {
                // All-day events start at 00:00 of their start day in the system zone.
                this.dayItemType.event.startTime.toSystemZoneLocalDateTime().with(LocalTime.MIN)
            } else {
                this.dayItemType.event.startTime.toSystemZoneLocalDateTime()
            }
        }

        is CalendarDayItemType.Todo -> this.dayItemType.todo.dueAt?.toSystemZoneLocalDateTime() ?: LocalDateTime.now()
        is CalendarDayItemType.WorkShift -> this.dayItemType.workShift.startTime
    }

val CalendarDayItem.endTime: LocalDateTime
    get() = when (this.dayItemType) {
        is CalendarDayItemType.Event -> {
            if (this.dayItemType.event.allDay) {
                // All-day events end at LocalTime.MAX, which is 23:59:59.999999999, so a one-day
                // all-day event covers the whole day.
                this.dayItemType.event.endTime.toSystemZoneLocalDateTime().with(LocalTime.MAX)
            } else {
                this.dayItemType.event.endTime.toSystemZoneLocalDateTime()
            }
        }

        is CalendarDayItemType.Todo -> this.startTime.plusMinutes(30)
        is CalendarDayItemType.WorkShift -> this.dayItemType.workShift.endTime
    }

val CalendarDayItem.filterType: FilterType
    get() = when (this.dayItemType) {
        is CalendarDayItemType.Event -> this.dayItemType.event.filterType
        is CalendarDayItemType.Todo -> this.dayItemType.todo.filterType
        is CalendarDayItemType.WorkShift -> {
            if (this.dayItemType.workShift.isMyWorkShift) {
                FilterType.Me
            } else {
                FilterType.Partner
            }
        }
    }

fun CalendarDayItem.collides(item: CalendarDayItem) =
    intervalsCollide(item.startTime, item.endTime, startTime, endTime)
