package app.pribedor.v2.domain.usecase.calrecurrevent

import app.pribedor.extensions.toCalendarEvent
import app.pribedor.network.api.model.CalendarEventUserResponseStatus
import app.pribedor.network.api.model.UserCalendarEvent
import app.pribedor.v2.data.model.calendar.CalendarRecurringEventUpdateAction
import app.pribedor.v2.data.repository.calendar.EventRepository
import app.pribedor.v2.data.repository.calendar.RecurringEventRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import app.pribedor.v2.domain.usecase.calevent.GetEvent
import app.pribedor.v2.domain.usecase.calevent.SaveEvent
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow

class RespondRecurringEvent @Inject constructor(
    private val repository: RecurringEventRepository,
    private val eventRepository: EventRepository,
    private val saveEvent: SaveEvent,
    private val getEvent: GetEvent,
) : ReturnUseCase<RespondRecurringEvent.Params, Unit>() {
    /**
     * Nothing runs until the returned flow is collected.
     */
    override suspend fun execute(params: Params): Flow<Unit> {
        return flow {

            // Events outside a recurring series are not answered; the flow just emits Unit without
            // calling any repository.
            if (params.event.recurringCalendarEventId == null) {
                emit(Unit)
                return@flow
            }

            val flow = when (params.action) {
                CalendarRecurringEventUpdateAction.All,
                CalendarRecurringEventUpdateAction.ThisFuture,
                -> {
                    when (params.status) {
                        // All and ThisFuture answer the series by its id and this occurrence's
                        // recurring start time; toType() must be non-null for both actions or this
                        // throws.
                        CalendarEventUserResponseStatus.CONFIRMED ->
                            repository.acceptEvent(
                                params.event.recurringCalendarEventId,
                                params.action.toType()!!,
                                params.event.recurringStartTime,
                            )

                        CalendarEventUserResponseStatus.DECLINED ->
                            repository.declineEvent(
                                params.event.recurringCalendarEventId,
                                params.action.toType()!!,
                                params.event.recurringStartTime,
                            )

                        else -> throw RuntimeException("unsupported status ${params.status}")
                    }
                }

                CalendarRecurringEventUpdateAction.This -> {
                    // Generated occurrences have to be saved as real events before they can be answered
                    val eventId = if (params.event.generated) {
                        (
                            saveEvent(
                                SaveEvent.Params(
                                    event = params.event.toCalendarEvent(),
                                    sendInvites = false,
                                    action = params.action,
                                    calendarId = params.event.calendarId,
                                ),
                            ).firstOrNull()
                                ?: throw RuntimeException("failed to save event")
                            )
                    } else {
                        // A stored event is answered as it is; a generated one is replaced by the
                        // event the save returned.
                        params.event
                    }

                    // Only CONFIRMED and DECLINED are supported; any other status throws inside
                    // the flow, so the collector receives the error.
                    when (params.status) {
                        CalendarEventUserResponseStatus.CONFIRMED ->
                            eventRepository.acceptEvent(eventId)

                        CalendarEventUserResponseStatus.DECLINED ->
                            eventRepository.declineEvent(eventId)

                        else -> throw RuntimeException("unsupported status ${params.status}")
                    }
                }
            }

            // Each branch only selects a flow; collecting it here makes the response finish before
            // the single Unit is emitted.
            flow.collect()

            emit(Unit)
        }
    }

    data class Params(
        val status: CalendarEventUserResponseStatus,
        val action: CalendarRecurringEventUpdateAction,
        val event: UserCalendarEvent,
    )
}
