/*
 * Chooses between the month and day calendar screens from the calendar view model's state, after
 * pushing any date or view passed in from outside into that model. Date picks from either child
 * are sent back as events to the same view model, so it stays the one holder of the selected date
 * and view.
 */
package app.pribedor.v2.presentation.calendar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue

import app.pribedor.v2.presentation.calendar.day.CalendarDayRoot
import app.pribedor.v2.presentation.calendar.day.CalendarDayViewModel
import app.pribedor.v2.presentation.calendar.month.CalendarMonthRoot
import app.pribedor.v2.presentation.calendar.month.CalendarMonthViewModel
import app.pribedor.v2.presentation.components.filters.PribedorFiltersViewModel
import app.pribedor.v2.presentation.framework.BaseViewState

import com.ramcosta.composedestinations.navigation.DestinationsNavigator

import java.time.LocalDate
import java.time.LocalTime

@Composable
fun CalendarRoot(
    selectedDate: LocalDate?,
    view: CalendarView?,
    selectedTime: LocalTime? = null,
    navigator: DestinationsNavigator,
    viewModel: CalendarViewModel,
    filtersViewModel: PribedorFiltersViewModel,
    calendarDayViewModel: CalendarDayViewModel,
    calendarMonthViewModel: CalendarMonthViewModel
) {
    // If a date is provided externally, set it in the VM
    LaunchedEffect(selectedDate) {
        // A null argument is skipped so that it never overwrites a date already held in the view
        // model.
        if (selectedDate != null) {
            viewModel.onTriggerEvent(CalendarEvent.SetSelectedDate(selectedDate))
        }
    }
    // Keyed on view, so the event is sent again only when the argument changes, not on every
    // recomposition.
    LaunchedEffect(view) {
        if (view != null) {
            viewModel.onTriggerEvent(CalendarEvent.SetView(view))
        }
    }

    val state by viewModel.uiState.collectAsState()
    // Any state other than Data gives null here.
    val data = (state as? BaseViewState.Data)?.value

    // Null data falls to the else branch, so the day screen is the default until the state holds a
    // month view.
    if (data?.view == CalendarView.Month) {
        CalendarMonthRoot(
            filtersViewModel = filtersViewModel,
            selectedDate = data.selectedDate,
            onSetSelectedDate = { viewModel.onTriggerEvent(CalendarEvent.SetSelectedDate(it)) },
            navigator = navigator,
            viewModel = calendarMonthViewModel
        )
    } else {
        // Only this screen receives selectedTime; with no data it shows today's date.
        CalendarDayRoot(
            filtersViewModel = filtersViewModel,
            selectedDate = data?.selectedDate ?: LocalDate.now(),
            selectedTime = selectedTime,
            onSetSelectedDate = { viewModel.onTriggerEvent(CalendarEvent.SetSelectedDate(it)) },
            navigator = navigator,
            viewModel = calendarDayViewModel
        )
    }
}
