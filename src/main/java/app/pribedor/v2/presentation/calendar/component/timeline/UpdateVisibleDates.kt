/*
 * Turns the first and last visible list indices into a date range stored on the picker state.
 */
package app.pribedor.v2.presentation.calendar.component.timeline

import java.time.LocalDate

suspend fun updateVisibleDates(
    lastVisibleItemIndex: Int,
    state: DatePickerState,
    startDate: LocalDate,
    firstVisibleItemIndex: Int,
) {
    // Each index is a day offset from startDate, so indices 0 and 6 give a seven-day range
    // starting at startDate.
    state.setVisibleDates(
        startDate.plusDays(firstVisibleItemIndex.toLong()),
        startDate.plusDays(lastVisibleItemIndex.toLong()),
    )
}
