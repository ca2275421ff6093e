/*
 * UI events the event entry block's view model handles: responding to a calendar event with a
 * status, dismissing or confirming the recurring-event dialog with an update action, and clearing
 * an error.
 */
package app.pribedor.v2.presentation.alerts.entry.event

import app.pribedor.network.api.model.CalendarEventUserResponseStatus
import app.pribedor.network.api.model.UserCalendarEvent
import app.pribedor.v2.data.model.calendar.CalendarRecurringEventUpdateAction

sealed class EventEntryBlockEvent {

    data class RespondEvent(
        val event: UserCalendarEvent,
        val userResponseStatus: CalendarEventUserResponseStatus
    ): EventEntryBlockEvent()

    object DismissRespondRecurringDialog: EventEntryBlockEvent()
    data class RecurringDialogConfirm(val action: CalendarRecurringEventUpdateAction): EventEntryBlockEvent()
    object ClearError: EventEntryBlockEvent()
}
