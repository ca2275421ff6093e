package app.pribedor.v2.data.remote.calendar

import app.pribedor.network.api.model.AllCalendarEvents
import app.pribedor.network.api.model.CalendarEvent
import app.pribedor.network.api.model.CalendarEventAcceptDecline
import app.pribedor.network.api.model.CalendarRecurringEventUpdateType
import app.pribedor.network.api.model.Success
import app.pribedor.network.api.model.UserCalendarEvent
import app.pribedor.v2.data.remote.Service
import app.pribedor.v2.data.remote.ServiceHelper
import dagger.Lazy
import java.time.OffsetDateTime
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class UserCalendarEventService @Inject constructor(
    helper: Lazy<ServiceHelper>
) : Service(helper) {
    suspend fun fetchUpcomingPribedorEvents(
        from: OffsetDateTime,
        to: OffsetDateTime
    ): Flow<List<UserCalendarEvent>> = performRequestAsFlow<Array<UserCalendarEvent>>(
        requestId = "GET_CALENDARS_MINE_PRIBEDOR"
    ) {
        // The upper bound `to` goes in "before" and the lower bound `from` in "after", so swapping
        // the arguments swaps the window. The server's array becomes a List on each emission.
        GetData<Array<UserCalendarEvent>>(
            "/api/upcoming-pribedor-events?before=${to}&after=${from}"
        )()
    }.map { it.toList() }

    suspend fun deleteEvent(eventId: UUID): Flow<Success> = performRequestAsFlow<Success> {
        DeleteData<Success>("/api/calendar-events/${eventId}")()
    }

    suspend fun getEvent(eventId: UUID): Flow<UserCalendarEvent> = performRequestAsFlow<UserCalendarEvent> {
        GetData<UserCalendarEvent>("/api/calendar-events/${eventId}")()
    }

    suspend fun getMemories(): Flow<List<UserCalendarEvent>> = performRequestAsFlow<List<UserCalendarEvent>> {
        // Reads past events only: from 1950-01-01 up to the moment of the call, newest first, at
        // most 100.
        GetData<List<UserCalendarEvent>>(
            "/api/upcoming-pribedor-events?before=${OffsetDateTime.now()}&after=1950-01-01&maxResults=100&descending=true"
        )()
    }

    suspend fun saveEvent(
        event: CalendarEvent,
        sendInvites: Boolean,
        updateType: CalendarRecurringEventUpdateType,
        generateUntil: OffsetDateTime
    ): Flow<List<UserCalendarEvent>> = performRequestAsFlow<List<UserCalendarEvent>> {
        // The update type is sent as its bodyValue, not its enum name. The reply to one saved
        // event is read as a list of events.
        PostData<List<UserCalendarEvent>, CalendarEvent>(
            "/api/calendar-events?sendInvites=$sendInvites&generateUntil=$generateUntil&updateType=${updateType.bodyValue}",
            body = event
        )()
    }

    suspend fun respondToEvent(
        eventId: UUID,
        acceptDecline: CalendarEventAcceptDecline
    ): Flow<UserCalendarEvent> = performRequestAsFlow<UserCalendarEvent> {
        // The response parameter is the enum constant's name, so renaming a constant changes what
        // is sent.
        PostData<UserCalendarEvent, Any>(
            "/api/calendar-events/${eventId}/attendee-response?response=${acceptDecline.name}",
            body = null
        )()
    }

    /**
     * Unlike the other calls here, this one sets forceZipRequest; the body is the whole events
     * list.
     */
    suspend fun saveEvents(events: List<CalendarEvent>): Flow<Success> = performRequestAsFlow<Success>(
        forceZipRequest = true
    ) {
        PostData<Success, List<CalendarEvent>>(
            "/api/calendar-events/multiple",
            body = events
        )()
    }

    suspend fun getAllEvents(from: OffsetDateTime, to: OffsetDateTime): Flow<AllCalendarEvents> =
        performRequestAsFlow<AllCalendarEvents>(requestId = "GET_CALENDARS_EVENTS") {
            GetData<AllCalendarEvents>("/api/all-calendars-events?minTime=${from}&maxTime=${to}")()
        }

    suspend fun getKeyDates(): Flow<List<UserCalendarEvent>> = performRequestAsFlow<List<UserCalendarEvent>>(
        requestId = "GET_KEY_DATES"
    ) {
        GetData<List<UserCalendarEvent>>("/api/calendar/key-dates")()
    }

    /**
     * Events are named by their external string IDs, not UUIDs, and all belong to the one calendar
     * in the path.
     */
    suspend fun deleteEvents(calendarId: UUID, externalEventIds: List<String>): Flow<Success> =
        performRequestAsFlow<Success> {
            PostData<Success, List<String>>(
                "/api/google/calendar/$calendarId/deleteGoogleCalendarEvent",
                body = externalEventIds
            )()
        }

    suspend fun deleteByCalendarIds(calendarIds: List<UUID>): Flow<Success> = performRequestAsFlow<Success> {
        PostData<Success, List<UUID>>(
            "/api/google/calendar/cal/deleteAllGoogleCalendarEvents",
            body = calendarIds
        )()
    }

    suspend fun markSeen(eventId: UUID): Flow<UserCalendarEvent> = performRequestAsFlow<UserCalendarEvent> {
        PostData<UserCalendarEvent, Any>(
            "/api/calendar/key-dates/${eventId}/mark-seen", body = null
        )()
    }
}
