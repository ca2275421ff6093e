/*
 * Checks that accept, decline and delete on a recurring series reach the right events held in
 * memory by EventRepository. Four events are loaded: a series master, two occurrences a week apart
 * linked to it through recurringCalendarEventId, and an unrelated event at the master's time. Each
 * test reloads these events and then reads the result from eventChanges in load order.
 */
package app.pribedor.v2.data.repository.calendar

import app.pribedor.network.api.model.CalendarEventType
import app.pribedor.network.api.model.CalendarEventUserResponseStatus
import app.pribedor.network.api.model.CalendarEventVisibility
import app.pribedor.network.api.model.CalendarOwnerType
import app.pribedor.network.api.model.CalendarRecurringEventUpdateType
import app.pribedor.network.api.model.UserCalendarEvent
import app.pribedor.v2.data.local.calendar.DeviceCalendarEventReader
import app.pribedor.v2.data.remote.ServiceHelper
import app.pribedor.v2.data.remote.calendar.UserCalendarEventService
import app.pribedor.v2.data.remote.calendar.UserCalendarRecurringEventService
import java.time.OffsetDateTime
import java.util.UUID
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.mockito.Mockito.mock

class RecurringEventRepositoryTest {

    // The requests are only built, never sent, so no server is needed.
    private val noNetwork = dagger.Lazy<ServiceHelper> { throw IllegalStateException("no network") }
    /**
     * EventRepository holds the loaded events in memory; RecurringEventRepository applies its
     * changes through it.
     */
    private val events = EventRepository(
        UserCalendarEventService(noNetwork),
        UserCalendarRecurringEventService(noNetwork),
        mock(DeviceCalendarEventReader::class.java),
        mock(UserCalendarEventCacheRepository::class.java),
    )
    private val repository = RecurringEventRepository(UserCalendarRecurringEventService(noNetwork), events)

    private val seriesId = UUID.randomUUID()
    private val may20 = OffsetDateTime.parse("2024-05-20T09:00:00Z")
    /**
     * The master's own id is the series id and it has no series link; each occurrence carries the
     * series id as its recurringCalendarEventId.
     */
    private val master = event(seriesId, null, may20)
    private val may27 = event(UUID.randomUUID(), seriesId, may20.plusWeeks(1))
    private val june3 = event(UUID.randomUUID(), seriesId, may20.plusWeeks(2))
    /**
     * Same start as the master but no series link, so no series action should change it.
     */
    private val other = event(UUID.randomUUID(), null, may20)

    /**
     * Clears and reloads, so each test starts from the same four events in the same order.
     */
    private suspend fun load() {
        events.clearEvents()
        listOf(master, may27, june3, other).forEach { events.replaceEvent(it) }
    }

    @Test
    fun answersReachTheLoadedOccurrencesTheyCover() = runBlocking {
        load()
        // ALL confirms the whole series; then THIS_AND_FUTURE from the first occurrence's start
        // declines that occurrence and the next, leaving the earlier master confirmed.
        repository.acceptEvent(seriesId, CalendarRecurringEventUpdateType.ALL, null)
        repository.declineEvent(seriesId, CalendarRecurringEventUpdateType.THIS_AND_FUTURE, may27.startTime)

        // The order follows loading: master, the two occurrences, then the unrelated event, whose
        // status stays null.
        assertEquals(
            listOf(
                CalendarEventUserResponseStatus.CONFIRMED,
                CalendarEventUserResponseStatus.DECLINED,
                CalendarEventUserResponseStatus.DECLINED,
                null,
            ),
            events.eventChanges().first().map { it.userResponseStatus },
        )
    }

    @Test
    fun deletingASeriesRemovesTheMasterAndEveryOccurrence() = runBlocking {
        load()
        // Deleting the series should leave only the unrelated event.
        repository.deleteRecurringEvent(seriesId)
        assertEquals(listOf(other), events.eventChanges().first())
    }

    /**
     * Builds a one-hour event with the given id, series link and start; every other field is
     * fixed, and each call gets a new calendar id.
     */
    private fun event(id: UUID, recurringId: UUID?, start: OffsetDateTime) = UserCalendarEvent(
        calendarId = UUID.randomUUID(), name = "Swim", eventType = CalendarEventType.GENERIC,
        startTime = start, endTime = start.plusHours(1), visibility = CalendarEventVisibility.INHERIT,
        allDay = false, eventAttendees = emptyList(), shared = false, dateEvent = false, countdown = false,
        keyDate = false, attachmentUploadIds = emptyList(), calendarEventId = id,
        ownerType = CalendarOwnerType.USER_PRIBEDOR, createdAt = start, updatedAt = start, generated = false,
        attachments = emptyList(), recurringCalendarEventId = recurringId,
    )
}
