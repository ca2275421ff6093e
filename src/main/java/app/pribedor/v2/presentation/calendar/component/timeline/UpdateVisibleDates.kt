package app.pribedor.v2.presentation.calendar.component.timeline

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import java.time.LocalDate

suspend fun updateVisibleDates(
    lastVisibleItemIndex: Int,
    state: DatePickerState,
    startDate: MutableState<LocalDate>,
    firstVisibleItemIndex: State<Int>,
) {
    // List indices are day offsets from startDate: with first index 2 and last index 8, the range
    // spans startDate plus 2 through plus 8 days.
    state.setVisibleDates(
        startDate.value.plusDays(firstVisibleItemIndex.value.toLong()),
        startDate.value.plusDays(lastVisibleItemIndex.toLong()),
    )
}
