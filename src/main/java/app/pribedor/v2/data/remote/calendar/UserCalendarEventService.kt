/*
 * Exposes calendar event operations as Flows: fetching upcoming, all, key-date and memory events,
 * saving single or batched events, responding to invites, marking seen, and deleting events by ID,
 * external ID or calendar. Each method hands a request block to performRequestAsFlow from its
 * Service base, typed with the response model it expects, so the Flow emits that model. Some calls
 * also pass a requestId string or set forceZipRequest. Only fetchUpcomingPribedorEvents reshapes
 * its result, mapping the returned calendar to its event list.
 */
package app.pribedor.v2.data.remote.calendar

import app.pribedor.network.api.model.AllCalendarEvents
import app.pribedor.network.api.model.CalendarEvent
import app.pribedor.network.api.model.CalendarEventAcceptDecline
import app.pribedor.network.api.model.CalendarRecurringEventUpdateType
import app.pribedor.network.api.model.Success
import app.pribedor.network.api.model.UserCalendarEvent
import app.pribedor.network.api.model.UserCalendarWithEvents
import app.pribedor.v2.data.remote.Service
import app.pribedor.v2.data.remote.ServiceHelper
import dagger.Lazy
import java.time.OffsetDateTime
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The ServiceHelper arrives wrapped in dagger Lazy, which defers building it until get() is first
 * called, and is passed straight to the base class.
 */
class UserCalendarEventService @Inject constructor(
    helper: Lazy<ServiceHelper>
) : Service(helper) {
    suspend fun fetchUpcomingPribedorEvents(
        from: OffsetDateTime,
        to: OffsetDateTime
    ): Flow<List<UserCalendarEvent>> = performRequestAsFlow<UserCalendarWithEvents>(
        requestId = "GET_CALENDARS_MINE_PRIBEDOR"
    ) {
        // The server answers with the Pribedor calendar; each emission keeps only its events.
        calendarsMinePribedorGet(from, to)
    }.map { it.events }

    suspend fun deleteEvent(eventId: UUID): Flow<Success> = performRequestAsFlow<Success> {
        deleteEventRequest(eventId)()
    }

    suspend fun getEvent(eventId: UUID): Flow<UserCalendarEvent> = performRequestAsFlow<UserCalendarEvent> {
        // The call object is built from the ID, then invoked with the block's receiver as its
        // argument.
        GetEventApiCall(eventId)(this)
    }

    suspend fun getMemories(): Flow<List<UserCalendarEvent>> = performRequestAsFlow<List<UserCalendarEvent>> {
        memoriesApiCall()
    }

    suspend fun saveEvent(
        event: CalendarEvent,
        sendInvites: Boolean,
        updateType: CalendarRecurringEventUpdateType?,
        generateUntil: OffsetDateTime?
    ): Flow<List<UserCalendarEvent>> = performRequestAsFlow<List<UserCalendarEvent>> {
        // The reply to one saved event is read as a list of events.
        saveEventApiCall(this, event, sendInvites, updateType, generateUntil)
    }

    suspend fun respondToEvent(
        eventId: UUID,
        acceptDecline: CalendarEventAcceptDecline
    ): Flow<UserCalendarEvent> = performRequestAsFlow<UserCalendarEvent> {
        // The request takes the response before the event ID, the reverse of this method's
        // parameter order.
        respondToEventRequest(acceptDecline, eventId)
    }

    /**
     * The whole list goes out in one request, the only call here that sets forceZipRequest.
     */
    suspend fun saveEvents(events: List<CalendarEvent>): Flow<Success> = performRequestAsFlow<Success>(
        forceZipRequest = true
    ) {
        SaveEventsApiCall(events)(this)
    }

    suspend fun getAllEvents(from: OffsetDateTime, to: OffsetDateTime): Flow<AllCalendarEvents> =
        performRequestAsFlow<AllCalendarEvents>(requestId = "GET_CALENDARS_EVENTS") {
            CalendarEventsRequest(from, to)(this)
        }

    suspend fun getKeyDates(): Flow<List<UserCalendarEvent>> = performRequestAsFlow<List<UserCalendarEvent>>(
        requestId = "GET_KEY_DATES"
    ) {
        keyDatesApiCall(this)
    }

    /**
     * Events are named by their external string IDs, not UUIDs, and all belong to the one
     * calendar.
     */
    suspend fun deleteEvents(calendarId: UUID, externalEventIds: List<String>): Flow<Success> =
        performRequestAsFlow<Success> {
            // The request object is invoked with itself as receiver, and it receives the external
            // IDs before the calendar ID.
            with(DeleteEventsRequest(externalEventIds, calendarId)) { invoke() }
        }

    suspend fun deleteByCalendarIds(calendarIds: List<UUID>): Flow<Success> = performRequestAsFlow<Success> {
        UserCalendarEventServiceDeleteByCalendarIds2(calendarIds)
    }

    suspend fun markSeen(eventId: UUID): Flow<UserCalendarEvent> = performRequestAsFlow<UserCalendarEvent> {
        UserCalendarEventServiceMarkSeenCall(eventId)(this)
    }
}
