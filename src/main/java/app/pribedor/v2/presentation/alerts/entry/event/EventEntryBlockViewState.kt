/*
 * Immutable UI state for an event entry; the defaults mean no recurring-response dialog is shown
 * and no event or response status is pending.
 */
package app.pribedor.v2.presentation.alerts.entry.event

import app.pribedor.network.api.model.CalendarEventUserResponseStatus
import app.pribedor.network.api.model.UserCalendarEvent

data class EventEntryBlockViewState(
    val respondRecurringDialogVisible: Boolean = false,
    val pendingResponseEvent: UserCalendarEvent? = null,
    val pendingRecurringUserResponseStatus: CalendarEventUserResponseStatus? = null
)
