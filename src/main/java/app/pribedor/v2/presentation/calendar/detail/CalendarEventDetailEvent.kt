/*
 * A sealed hierarchy of the requests the calendar event detail presentation layer can receive.
 * Each request is a singleton when it needs no data, or a data class carrying IDs, a coroutine
 * scope, a response status, a recurring-event action or callbacks.
 */
package app.pribedor.v2.presentation.calendar.detail

import app.pribedor.network.api.model.AnalyticEvent
import app.pribedor.network.api.model.CalendarEventUserResponseStatus
import app.pribedor.v2.data.model.calendar.CalendarRecurringEventUpdateAction
import java.util.UUID
import kotlinx.coroutines.CoroutineScope

/**
 * Because the class is sealed, an exhaustive `when` over it must cover every subtype, so adding a
 * subtype breaks each such `when` until it is handled.
 */
sealed class CalendarEventDetailEvent {
    object SubscribeEventChanges: CalendarEventDetailEvent()
    object SubscribeUserChanges: CalendarEventDetailEvent()
    /**
     * Unlike the two parameterless subscribe objects above, these carry a CoroutineScope supplied
     * by the caller.
     */
    data class SubscribeNetworkAvailabilityChanges(val scope: CoroutineScope): CalendarEventDetailEvent()
    data class SubscribeToCustomColorChanges(val scope: CoroutineScope): CalendarEventDetailEvent()
    data class LoadCalendar(val calendarId: UUID): CalendarEventDetailEvent()
    data class LoadEvent(val eventId: UUID): CalendarEventDetailEvent()
    /**
     * The generated `equals` compares the lambda by its own `equals`, so two deletes differ unless
     * they share the same callback instance.
     */
    data class DeleteEvent(val sendInvites: Boolean, val onDelete: () -> Unit): CalendarEventDetailEvent()
    data class LoadComments(val eventId: UUID): CalendarEventDetailEvent()
    data class DeleteComment(val commentId: UUID): CalendarEventDetailEvent()
    data class TrackEvent(val event: AnalyticEvent): CalendarEventDetailEvent()
    data class RespondEvent(val userResponseStatus: CalendarEventUserResponseStatus): CalendarEventDetailEvent()
    object DismissRespondRecurringDialog: CalendarEventDetailEvent()
    data class RecurringDialogConfirm(val action: CalendarRecurringEventUpdateAction, val onComplete: (Boolean) -> Unit): CalendarEventDetailEvent()
    data class SubmitComment(val eventId: UUID, val content: String): CalendarEventDetailEvent()
    /**
     * A data object gets a readable generated `toString`, which the plain objects above lack.
     */
    data object LoadSeenStartDate: CalendarEventDetailEvent()
    data class MarkEventSeen(val eventId: UUID): CalendarEventDetailEvent()
    data class MarkCommentsSeen(val eventId: UUID): CalendarEventDetailEvent()
    data object SetHasSeenAppReviewPrompt: CalendarEventDetailEvent()
    data object HasSeenAppReviewPrompt: CalendarEventDetailEvent()
}
