package app.pribedor.v2.domain.usecase.calevent

import app.pribedor.network.api.model.CalendarEventUserResponseStatus
import app.pribedor.network.api.model.UserCalendarEvent
import app.pribedor.v2.data.repository.calendar.EventRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import app.pribedor.v2.ext.intervalsCollide
import app.pribedor.v2.presentation.ext.toSystemZoneLocalDateTime
import java.time.LocalDate
import java.time.LocalTime
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * Emits, for every day of the fetched date ranges, the events overlapping that day (declined ones
 * left out), again whenever the events or the fetched ranges change. Days without events map to
 * an empty list, so the keys span the whole loaded range.
 */
class GetAllEventsByDay @Inject constructor(
    internal val repository: EventRepository,
) : ReturnUseCase<Unit, Map<LocalDate, List<UserCalendarEvent>>>() {

    override suspend fun execute(params: Unit): Flow<Map<LocalDate, List<UserCalendarEvent>>> =
        repository.eventChanges().combine(repository.fetchedDateRangesChanges()) { events, ranges ->
            val shownEvents = events.filter { it.userResponseStatus != CalendarEventUserResponseStatus.DECLINED }
            ranges
                .flatMap { range ->
                    generateSequence(range.from) { it.plusDays(1) }.takeWhile { !it.isAfter(range.to) }.toList()
                }
                .distinct()
                .sorted()
                .associateWith { day ->
                    shownEvents.filter { event ->
                        intervalsCollide(
                            event.startTime.toSystemZoneLocalDateTime(),
                            event.endTime.toSystemZoneLocalDateTime(),
                            day.atStartOfDay(),
                            day.atStartOfDay().with(LocalTime.MAX),
                        )
                    }
                }
        }
}
