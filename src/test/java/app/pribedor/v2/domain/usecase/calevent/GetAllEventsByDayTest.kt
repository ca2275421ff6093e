/*
 * Checks that GetAllEventsByDay turns EventRepository's loaded events and fetched date ranges into
 * a map from each fetched day to the events overlapping it. The repository is a Mockito mock whose
 * default answer serves eventChanges and fetchedDateRangesChanges from fixed values and returns
 * null for every other call. The fixture has an event spanning three days, a same-day dinner and a
 * declined meeting. The assertions check which days each of them lands on.
 */
package app.pribedor.v2.domain.usecase.calevent

import app.pribedor.network.api.model.CalendarEventType
import app.pribedor.network.api.model.CalendarEventUserResponseStatus
import app.pribedor.network.api.model.CalendarEventVisibility
import app.pribedor.network.api.model.CalendarOwnerType
import app.pribedor.network.api.model.UserCalendarEvent
import app.pribedor.v2.data.model.filters.DateRange
import app.pribedor.v2.data.repository.calendar.EventRepository
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.UUID
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.mockito.Mockito.mock

class GetAllEventsByDayTest {

    @Test
    fun everyLoadedDayListsTheEventsOverlappingIt() = runBlocking {
        // Runs from 22:00 on one day to 09:00 two days later, so it must appear on all three days.
        val weekend = event("Trip", LocalDateTime.of(2024, 5, 10, 22, 0), LocalDateTime.of(2024, 5, 12, 9, 0))
        val dinner = event("Dinner", LocalDateTime.of(2024, 5, 11, 19, 0), LocalDateTime.of(2024, 5, 11, 21, 0))
        // The meeting falls on the same day as dinner, yet that day lists only the trip and
        // dinner, so a declined event is left out.
        val declined = event("Meeting", LocalDateTime.of(2024, 5, 11, 9, 0), LocalDateTime.of(2024, 5, 11, 10, 0))
            .copy(userResponseStatus = CalendarEventUserResponseStatus.DECLINED)
        // The loaded events and the fetched month, as the repository holds them after a fetch.
        val repository = mock(EventRepository::class.java) { call ->
            when (call.method.name) {
                "eventChanges" -> flowOf(listOf(weekend, dinner, declined))
                "fetchedDateRangesChanges" -> flowOf(setOf(DateRange(LocalDate.of(2024, 5, 1), LocalDate.of(2024, 5, 31))))
                else -> null
            }
        }

        // The use case takes Unit as its parameter; first() takes the first map it emits.
        val byDay = GetAllEventsByDay(repository)(Unit).first()

        // One key per day of the fetched range, 31 in order, including days with no events.
        assertEquals((1..31).map { LocalDate.of(2024, 5, it) }, byDay.keys.toList())
        assertEquals(listOf("Trip"), byDay.getValue(LocalDate.of(2024, 5, 10)).map { it.name })
        assertEquals(listOf("Trip", "Dinner"), byDay.getValue(LocalDate.of(2024, 5, 11)).map { it.name })
        assertEquals(listOf("Trip"), byDay.getValue(LocalDate.of(2024, 5, 12)).map { it.name })
        // A day in range with no events maps to an empty list rather than being missing.
        assertEquals(emptyList<UserCalendarEvent>(), byDay.getValue(LocalDate.of(2024, 5, 13)))
    }

    private fun event(name: String, start: LocalDateTime, end: LocalDateTime): UserCalendarEvent {
        // Local times are placed in the system default zone before becoming offsets.
        val startTime = start.atZone(ZoneId.systemDefault()).toOffsetDateTime()
        return UserCalendarEvent(
            calendarId = UUID.randomUUID(), name = name, eventType = CalendarEventType.GENERIC,
            startTime = startTime, endTime = end.atZone(ZoneId.systemDefault()).toOffsetDateTime(),
            visibility = CalendarEventVisibility.INHERIT, allDay = false, eventAttendees = emptyList(),
            shared = false, dateEvent = false, countdown = false, keyDate = false,
            attachmentUploadIds = emptyList(), calendarEventId = UUID.randomUUID(),
            ownerType = CalendarOwnerType.USER_PRIBEDOR, createdAt = startTime, updatedAt = startTime,
            generated = false, attachments = emptyList(),
        )
    }
}
