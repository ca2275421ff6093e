package app.pribedor.v2.presentation.calendar.component.timeline

import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import java.time.LocalDate

/**
 * initialDate is read only on first composition; afterwards the saver restores the state.
 */
@Composable
fun rememberDatePickerState(initialDate: LocalDate = LocalDate.now()): DatePickerState =
    rememberSaveable(saver = DatePickerState.saver) { DatePickerState(initialDate) }
