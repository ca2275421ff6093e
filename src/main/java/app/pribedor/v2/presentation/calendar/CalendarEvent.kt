/*
 * Sealed set of calendar inputs: switch the displayed view or select a date.
 */
package app.pribedor.v2.presentation.calendar

import java.time.LocalDate

sealed class CalendarEvent {
    data class SetView(val view: CalendarView) : CalendarEvent()
    data class SetSelectedDate(val selectedDate: LocalDate) : CalendarEvent()
}
