package app.pribedor.v2.data.repository.calendar

import app.pribedor.network.api.model.UserCalendarEvent
import app.pribedor.v2.data.model.filters.DateRange
import java.time.OffsetDateTime
import kotlinx.coroutines.flow.FlowCollector

class FetchAllEventsRangeCollector(
    val takeFlowCollector: FlowCollector<List<UserCalendarEvent>>,
    val takeRepository: EventRepository,
    val takeFrom: OffsetDateTime,
    val takeTo: OffsetDateTime
) : FlowCollector<List<UserCalendarEvent>> {
    override suspend fun emit(value: List<UserCalendarEvent>) {
        val incomingIds = value.map { it.calendarEventId }

        if (incomingIds.isEmpty()) {
            // No events in this range: delete every cached event in it
            takeRepository.cacheRepository.deleteEventsByDateRange(
                takeFrom,
                takeTo
            )
        } else {
            // Remove only cached events that are no longer in the fetched list
            takeRepository.cacheRepository.deleteEventsByDateRangeExcludingIds(takeFrom, takeTo, incomingIds)
        }

        // Save the fetched events to the cache
        takeRepository.cacheRepository.saveEvents(value)

        // Update eventsFlow: keep events outside this range, replace events inside
        val existingEvents = takeRepository.eventsFlow.value
        // Both bounds are inclusive; with no cached list yet, only the fetched events remain.
        val eventsOutsideRange = existingEvents?.filterNot {
            it.startTime >= takeFrom && it.startTime <= takeTo
        } ?: emptyList()

        // Track the range as fetched
        val newRange = DateRange(
            takeFrom.toLocalDate(),
            takeTo.toLocalDate()
        )
        // Ranges are appended as they are; overlapping or repeated ranges are not merged here.
        val updatedRanges = takeRepository.fetchedDateRangesFlow.value
        takeRepository.fetchedDateRangesFlow.emit(updatedRanges + newRange)

        // The range list is published before the events, and both only after the cache writes
        // finish.
        takeRepository.eventsFlow.emit(eventsOutsideRange + value)

        // Downstream receives exactly the fetched list, not the merged eventsFlow value.
        takeFlowCollector.emit(value)
    }
}
