/*
 * Selects the system's current date and flags the strip to scroll to it.
 */
package app.pribedor.v2.presentation.calendar.component.timeline

import java.time.LocalDate

suspend fun scrollToToday(state: DatePickerState) {
    val today = LocalDate.now()
    state.smoothScrollToDate(today)
}
