/*
 * Turns EventEntryBlockEvent UI events into state changes and calls to the response use cases for
 * a calendar event. It starts in Loading. Each handler reads the current data through dataStateOr,
 * with a fresh EventEntryBlockViewState as fallback, copies it and sets a new Data state. A
 * response to a non-recurring event goes straight to RespondEvent. A recurring one is parked in
 * state and the dialog is shown, so RecurringDialogConfirm only sends RespondRecurringEvent after
 * such a RespondEvent has stored the event and status.
 */
package app.pribedor.v2.presentation.alerts.entry.event

import app.pribedor.network.api.model.CalendarEventUserResponseStatus
import app.pribedor.network.api.model.UserCalendarEvent
import app.pribedor.v2.data.model.calendar.CalendarRecurringEventUpdateAction
import app.pribedor.v2.domain.usecase.calevent.RespondEvent
import app.pribedor.v2.domain.usecase.calrecurrevent.RespondRecurringEvent
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.framework.MviViewModel
import javax.inject.Inject

class EventEntryBlockViewModel @Inject constructor(
    private val respondEvent: RespondEvent,
    private val respondRecurringEvent: RespondRecurringEvent
): MviViewModel<
        EventEntryBlockViewState,
        BaseViewState.Data<EventEntryBlockViewState>,
        EventEntryBlockEvent
        >(BaseViewState.Loading) {

    override fun onTriggerEvent(eventType: EventEntryBlockEvent) {
        when(eventType) {
            is EventEntryBlockEvent.RecurringDialogConfirm -> onRecurringDialogConfirm(eventType.action)
            is EventEntryBlockEvent.RespondEvent -> onRespondEvent(eventType.event,
                eventType.userResponseStatus
            )
            EventEntryBlockEvent.DismissRespondRecurringDialog -> onDismissRespondRecurringDialog()
            EventEntryBlockEvent.ClearError -> onClearError()
        }
    }

    private fun onClearError() {
        safeLaunch {
            // Replaces the whole state with a default view state, so any pending recurring event
            // and status are dropped too, not only the error.
            setState(BaseViewState.Data(EventEntryBlockViewState()))
        }
    }

    private fun onRespondEvent(event: UserCalendarEvent, status: CalendarEventUserResponseStatus) {
        safeIOLaunch {
            val dataState = dataStateOr(EventEntryBlockViewState())
            // Recurring events first ask the user which occurrences the response applies to
            if(event.recurringCalendarEventId != null) {
                // Nothing is sent yet; the event and status are kept so the confirm handler can
                // read them after the user picks an action.
                setState(BaseViewState.Data(
                    value = dataState.copy(
                        respondRecurringDialogVisible = true,
                        pendingResponseEvent = event,
                        pendingRecurringUserResponseStatus = status
                    )
                ))
            } else {
                val params = RespondEvent.Params(
                    eventId = event.calendarEventId,
                    status = status
                )
                val flow = respondEvent.invoke(
                    params
                )
                call(flow)
            }
        }
    }

    // Hides the dialog but keeps the pending event and status, so a later confirm would still use
    // them.
    private fun onDismissRespondRecurringDialog() {
        safeLaunch {
            val dataState = dataStateOr(EventEntryBlockViewState())
            setState(BaseViewState.Data(
                value = dataState.copy(
                    respondRecurringDialogVisible = false
                )
            ))
        }
    }

    private fun onRecurringDialogConfirm(action: CalendarRecurringEventUpdateAction) {
        safeIOLaunch {
            val dataState = dataStateOr(EventEntryBlockViewState())
            // The dialog is hidden from the snapshot before the pending-event check, so it closes
            // even when no event is pending.
            setState(BaseViewState.Data(
                value = dataState.copy(
                    respondRecurringDialogVisible = false
                )
            ))
            val selectedEvent = dataState.pendingResponseEvent ?: run {
                return@safeIOLaunch
            }
            onRespondRecurring(
                event = selectedEvent,
                action = action
            ) {
                // Reads state again on completion instead of reusing dataState, so changes made
                // while the request ran are kept; pendingResponseEvent stays set.
                val newDataState = dataStateOr(EventEntryBlockViewState())
                setState(BaseViewState.Data(
                    value = newDataState.copy(
                        respondRecurringDialogVisible = false,
                        pendingRecurringUserResponseStatus = null
                    )
                ))
            }
        }
    }

    private fun onRespondRecurring(
        event: UserCalendarEvent,
        action: CalendarRecurringEventUpdateAction,
        onComplete: () -> Unit
    ) {
        safeIOLaunch {
            val dataState = dataStateOr(EventEntryBlockViewState())
            // The status is read from state inside this new launch; if it is null, no request is
            // sent and onComplete never runs.
            val status = dataState.pendingRecurringUserResponseStatus ?: run {
                return@safeIOLaunch
            }
            val params = RespondRecurringEvent.Params(
                status = status,
                action = action,
                event = event
            )
            val flow = respondRecurringEvent.invoke(
                params
            )
            call(
                flow,
                completionHandler = {
                    onComplete()
                }
            )
        }
    }
}
