/*
 * The defaults give a day view of today, the calendar's starting state.
 */
package app.pribedor.v2.presentation.calendar

import java.time.LocalDate

data class CalendarViewState(
    val view: CalendarView = CalendarView.Day,
    val selectedDate: LocalDate = LocalDate.now(),
)
