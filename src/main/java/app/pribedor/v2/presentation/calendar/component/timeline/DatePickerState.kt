package app.pribedor.v2.presentation.calendar.component.timeline

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import java.time.LocalDate

/**
 * initialDate is read only on first composition; afterwards the saver restores the state.
 */
@Composable
fun rememberDatePickerState(initialDate: LocalDate = LocalDate.now()): DatePickerState =
    rememberSaveable(saver = DatePickerState.saver) { DatePickerState(initialDate) }

/**
 * State of the date strip: the selected date, whether the strip still has to scroll to it, and the
 * range of dates currently in view.
 */
class DatePickerState(initialDate: LocalDate) {
    var initialDate by mutableStateOf(initialDate)
        private set

    var shouldScrollToSelectedDate by mutableStateOf(true)
        private set

    var visibleDates by mutableStateOf<ClosedRange<LocalDate>?>(null)
        private set

    /**
     * Selects the date and asks the strip to bring it into view.
     */
    fun smoothScrollToDate(targetDate: LocalDate) {
        initialDate = targetDate
        shouldScrollToSelectedDate = true
    }

    fun onScrollCompleted() {
        shouldScrollToSelectedDate = false
    }

    fun setVisibleDates(start: LocalDate, end: LocalDate) {
        visibleDates = start..end
    }

    companion object {
        /**
         * Keeps the selected date across recreation; the strip scrolls to it again afterwards.
         */
        val saver: Saver<DatePickerState, LocalDate> = Saver(
            save = { it.initialDate },
            restore = { DatePickerState(it) },
        )
    }
}
