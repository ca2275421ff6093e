package app.pribedor.v2.data.repository.calendar

import app.pribedor.network.api.model.CalendarEventAcceptDecline
import app.pribedor.network.api.model.CalendarEventUserResponseStatus
import app.pribedor.network.api.model.CalendarRecurringEventUpdateType
import app.pribedor.network.api.model.Success
import app.pribedor.network.api.model.UpdateUserCalendarRecurringEventResult
import app.pribedor.network.api.model.UserCalendarEvent
import app.pribedor.network.api.model.UserCalendarRecurringEvent
import app.pribedor.v2.data.remote.calendar.UserCalendarRecurringEventService
import java.time.OffsetDateTime
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * Answers and deletes recurring events (series), keeping the events held by [eventRepository] in
 * step: a series' loaded occurrences take the new response status, and a deleted series leaves
 * the loaded events.
 */
class RecurringEventRepository @Inject constructor(
    val service: UserCalendarRecurringEventService,
    val eventRepository: EventRepository,
) {

    suspend fun acceptEvent(
        recurringEventId: UUID,
        updateType: CalendarRecurringEventUpdateType,
        startFrom: OffsetDateTime?,
    ): Flow<UpdateUserCalendarRecurringEventResult> {
        updateSeriesStatus(recurringEventId, updateType, startFrom, CalendarEventUserResponseStatus.CONFIRMED)
        return service.respondToEvent(recurringEventId, CalendarEventAcceptDecline.ACCEPT, updateType, startFrom)
    }

    suspend fun declineEvent(
        recurringEventId: UUID,
        updateType: CalendarRecurringEventUpdateType,
        startFrom: OffsetDateTime?,
    ): Flow<UpdateUserCalendarRecurringEventResult> {
        updateSeriesStatus(recurringEventId, updateType, startFrom, CalendarEventUserResponseStatus.DECLINED)
        return service.respondToEvent(recurringEventId, CalendarEventAcceptDecline.DECLINE, updateType, startFrom)
    }

    /**
     * Deletes only the given occurrence; the rest of its series stays.
     */
    suspend fun deleteOneRecurringEvent(event: UserCalendarEvent): Flow<Success> =
        eventRepository.deleteEvent(event.calendarEventId)

    /**
     * Deletes the whole series: the master event and every occurrence pointing at it.
     */
    suspend fun deleteRecurringEvent(recurringEventId: UUID): Flow<Success> {
        eventRepository.eventsFlow.value?.let { events ->
            eventRepository.eventsFlow.emit(
                events.filter { it.calendarEventId != recurringEventId && it.recurringCalendarEventId != recurringEventId },
            )
        }
        return service.deleteRecurringEvent(recurringEventId)
    }

    /**
     * Ends the series just before [from]: the occurrences from then on go, the earlier ones stay.
     */
    suspend fun endRecurringEvent(recurringEventId: UUID, from: OffsetDateTime): Flow<UserCalendarRecurringEvent> {
        eventRepository.eventsFlow.value?.let { events ->
            eventRepository.eventsFlow.emit(
                events.filterNot {
                    (it.calendarEventId == recurringEventId || it.recurringCalendarEventId == recurringEventId) && !it.startTime.isBefore(from)
                },
            )
        }
        return service.endRecurringEvent(recurringEventId, from.minusSeconds(1))
    }

    /**
     * ALL touches every loaded occurrence of the series; THIS_AND_FUTURE those starting at or
     * after startFrom (all of them when startFrom is null).
     */
    private suspend fun updateSeriesStatus(
        recurringEventId: UUID,
        updateType: CalendarRecurringEventUpdateType,
        startFrom: OffsetDateTime?,
        status: CalendarEventUserResponseStatus,
    ) {
        val events = eventRepository.eventsFlow.value ?: return
        eventRepository.eventsFlow.emit(
            events.map { event ->
                val inSeries = event.calendarEventId == recurringEventId || event.recurringCalendarEventId == recurringEventId
                val inRange = updateType == CalendarRecurringEventUpdateType.ALL || startFrom == null || !event.startTime.isBefore(startFrom)
                if (inSeries && inRange) event.copy(userResponseStatus = status) else event
            },
        )
    }
}
