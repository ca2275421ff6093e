/*
 * Deletes a calendar event's recurring series as a flow. For an event in a series, it removes the
 * key dates tied to the occurrence and to its series, applies the chosen delete scope through the
 * recurring-event repository, then reloads key dates through FetchKeyDates before emitting one
 * Unit.
 */
package app.pribedor.v2.domain.usecase.calrecurrevent

import app.pribedor.network.api.model.UserCalendarEvent
import app.pribedor.v2.data.model.calendar.CalendarRecurringEventUpdateAction
import app.pribedor.v2.data.repository.calendar.EventRepository
import app.pribedor.v2.data.repository.calendar.RecurringEventRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import app.pribedor.v2.domain.usecase.calevent.FetchKeyDates

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow

class DeleteRecurringEvent @Inject constructor(
    internal val repository: RecurringEventRepository,
    internal val eventRepository: EventRepository,
    private val fetchKeyDates: FetchKeyDates,
) : ReturnUseCase<DeleteRecurringEvent.Params, Unit>() {

    override suspend fun execute(params: Params): Flow<Unit> = flow {
        val recurringEventId = params.event.recurringCalendarEventId

        // Not part of a series: nothing to delete
        if (recurringEventId == null) {
            // The flow still emits once, so a collector waiting for completion sees success here
            // too.
            emit(Unit)
            return@flow
        }

        // Key dates are cleared by the occurrence id and by the series id before the series itself
        // changes.
        eventRepository.removeKeyDateByEventId(params.event.calendarEventId)
        eventRepository.removeKeyDateByRecurringEventId(recurringEventId)

        // Each branch yields a flow that is collected here, so the repository call finishes before
        // key dates are fetched again.
        when (params.action) {
            // This removes only the given occurrence, while ThisFuture uses startTime as the end
            // point when recurringStartTime is null.
            CalendarRecurringEventUpdateAction.This -> repository.deleteOneRecurringEvent(params.event)

            // This and future ends the series before this occurrence's start.
            CalendarRecurringEventUpdateAction.ThisFuture -> repository.endRecurringEvent(
                recurringEventId,
                params.event.recurringStartTime ?: params.event.startTime,
            )

            CalendarRecurringEventUpdateAction.All -> repository.deleteRecurringEvent(recurringEventId)
        }.collect()
        // Key dates are fetched only after the delete has completed, so the reload follows the
        // change.
        fetchKeyDates(Unit).collect()
        emit(Unit)
    }

    /**
     * The event supplies both ids, and action picks how much of the series goes.
     */
    data class Params(val event: UserCalendarEvent, val action: CalendarRecurringEventUpdateAction)
}
