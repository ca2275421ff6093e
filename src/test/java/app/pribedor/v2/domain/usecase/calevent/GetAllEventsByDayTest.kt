package app.pribedor.v2.domain.usecase.calevent

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.pribedor.network.api.model.CalendarEventType
import app.pribedor.network.api.model.CalendarEventUserResponseStatus
import app.pribedor.network.api.model.CalendarEventVisibility
import app.pribedor.network.api.model.CalendarOwnerType
import app.pribedor.network.api.model.UserCalendarEvent
import app.pribedor.v2.data.local.calendar.DeviceCalendarEventReader
import app.pribedor.v2.data.local.di.LocalDatabase
import app.pribedor.v2.data.model.filters.DateRange
import app.pribedor.v2.data.remote.ServiceHelper
import app.pribedor.v2.data.remote.calendar.UserCalendarEventService
import app.pribedor.v2.data.remote.calendar.UserCalendarRecurringEventService
import app.pribedor.v2.data.repository.calendar.EventRepository
import app.pribedor.v2.data.repository.calendar.UserCalendarEventCacheRepository
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.UUID
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GetAllEventsByDayTest {

    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), LocalDatabase::class.java)
        .allowMainThreadQueries()
        .build()
    private val noNetwork = dagger.Lazy<ServiceHelper> { throw IllegalStateException("no network") }
    private val repository = EventRepository(
        UserCalendarEventService(noNetwork),
        UserCalendarRecurringEventService(noNetwork),
        DeviceCalendarEventReader(ApplicationProvider.getApplicationContext()),
        UserCalendarEventCacheRepository(db.userCalendarEventDao()),
    )

    @After
    fun close() = db.close()

    @Test
    fun everyLoadedDayListsTheEventsOverlappingIt() = runBlocking {
        val weekend = event("Trip", LocalDateTime.of(2024, 5, 10, 22, 0), LocalDateTime.of(2024, 5, 12, 9, 0))
        val dinner = event("Dinner", LocalDateTime.of(2024, 5, 11, 19, 0), LocalDateTime.of(2024, 5, 11, 21, 0))
        val declined = event("Meeting", LocalDateTime.of(2024, 5, 11, 9, 0), LocalDateTime.of(2024, 5, 11, 10, 0))
            .copy(userResponseStatus = CalendarEventUserResponseStatus.DECLINED)
        repository.eventsFlow.value = listOf(weekend, dinner, declined)
        repository.fetchedDateRangesFlow.value = setOf(DateRange(LocalDate.of(2024, 5, 1), LocalDate.of(2024, 5, 31)))

        val byDay = GetAllEventsByDay(repository)(Unit).first()

        assertEquals((1..31).map { LocalDate.of(2024, 5, it) }, byDay.keys.toList())
        assertEquals(listOf("Trip"), byDay.getValue(LocalDate.of(2024, 5, 10)).map { it.name })
        assertEquals(listOf("Trip", "Dinner"), byDay.getValue(LocalDate.of(2024, 5, 11)).map { it.name })
        assertEquals(listOf("Trip"), byDay.getValue(LocalDate.of(2024, 5, 12)).map { it.name })
        assertEquals(emptyList<UserCalendarEvent>(), byDay.getValue(LocalDate.of(2024, 5, 13)))
    }

    private fun event(name: String, start: LocalDateTime, end: LocalDateTime) = UserCalendarEvent(
        calendarId = UUID.randomUUID(), name = name, eventType = CalendarEventType.GENERIC,
        startTime = start.atZone(ZoneId.systemDefault()).toOffsetDateTime(),
        endTime = end.atZone(ZoneId.systemDefault()).toOffsetDateTime(),
        visibility = CalendarEventVisibility.INHERIT, allDay = false, eventAttendees = emptyList(),
        shared = false, dateEvent = false, countdown = false, keyDate = false, attachmentUploadIds = emptyList(),
        calendarEventId = UUID.randomUUID(), ownerType = CalendarOwnerType.USER_PRIBEDOR,
        createdAt = start.atZone(ZoneId.systemDefault()).toOffsetDateTime(),
        updatedAt = start.atZone(ZoneId.systemDefault()).toOffsetDateTime(), generated = false,
        attachments = emptyList(),
    )
}
