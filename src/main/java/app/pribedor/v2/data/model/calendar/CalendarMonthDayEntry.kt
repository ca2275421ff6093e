/*
 * Models what can fill one slot in a day's entries: an empty placeholder, a DuplicateEvent marker
 * carrying no data, or an event with an optional category.
 */
package app.pribedor.v2.data.model.calendar

import app.pribedor.network.api.model.UserCalendarEvent
import app.pribedor.network.api.model.UserCategory

sealed class CalendarMonthDayEntry {
    object NoEvent : CalendarMonthDayEntry()
    object DuplicateEvent : CalendarMonthDayEntry()
    data class Event(
        val event: UserCalendarEvent,
        val eventCategory: UserCategory?,
    ) : CalendarMonthDayEntry()
}
