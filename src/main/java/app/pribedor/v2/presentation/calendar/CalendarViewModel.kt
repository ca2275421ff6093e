/*
 * Holds the calendar's view and selected date, starting from a Data state with default values.
 * Each event updates one field by copying the current data, so the other field keeps its value.
 */
package app.pribedor.v2.presentation.calendar

import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.framework.MviViewModel

import java.time.LocalDate

import javax.inject.Inject

class CalendarViewModel @Inject constructor() :
    MviViewModel<CalendarViewState, BaseViewState<CalendarViewState>, CalendarEvent>(
        BaseViewState.Data(CalendarViewState())
    ) {

    override fun onTriggerEvent(eventType: CalendarEvent) {
        when (eventType) {
            is CalendarEvent.SetSelectedDate -> onSetSelectedDate(eventType.selectedDate)
            is CalendarEvent.SetView -> onSetView(eventType.view)
        }
    }

    private fun onSetView(view: CalendarView) {
        safeLaunch {
            // Copying the current data means a view change leaves the selected date as it was.
            val current = dataStateOr(CalendarViewState())
            setState(BaseViewState.Data(current.copy(view = view)))
        }
    }

    private fun onSetSelectedDate(date: LocalDate) {
        safeLaunch {
            val current = dataStateOr(CalendarViewState())
            setState(BaseViewState.Data(current.copy(selectedDate = date)))
        }
    }
}
