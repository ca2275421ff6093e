package app.pribedor.v2.data.model.calendar

import app.pribedor.network.api.model.UserCalendarEvent
import app.pribedor.network.api.model.UserCategory
import app.pribedor.network.api.model.UserTodo
import com.google.gson.annotations.JsonAdapter

/**
 * Serialized through the adapter, which stores a "type" tag so the right subclass can be rebuilt
 * on read.
 */
@JsonAdapter(CalendarDayItemTypeAdapter::class)
sealed class CalendarDayItemType {
    class Event(
        val event: UserCalendarEvent,
        val eventCategory: UserCategory?,
    ) : CalendarDayItemType()

    class Todo(
        val todo: UserTodo,
    ) : CalendarDayItemType()

    class WorkShift(
        val workShift: CalendarDayWorkShift,
    ) : CalendarDayItemType()
}
