/*
 * Replaces only the event in the detail state, starting from a default state when there is no data
 * state yet.
 */
package app.pribedor.v2.presentation.calendar.detail

import app.pribedor.network.api.model.UserCalendarEvent
import app.pribedor.v2.presentation.framework.BaseViewState

internal fun CalendarEventDetailViewModel.eventChanged(event: UserCalendarEvent) {
    val currentState = dataStateOr(CalendarEventDetailViewState())
    setState(
        BaseViewState.Data(
            currentState.copy(
                event = event
            )
        )
    )
}
