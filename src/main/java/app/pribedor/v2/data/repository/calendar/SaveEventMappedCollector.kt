/*
 * Handles a saved-event response list by caching every returned event, storing the first one with
 * the source event's recurring rule, and emitting that first event.
 */
package app.pribedor.v2.data.repository.calendar

import app.pribedor.network.api.model.CalendarEvent
import app.pribedor.network.api.model.UserCalendarEvent

import kotlinx.coroutines.flow.FlowCollector

class SaveEventMappedCollector<T>(
    private val collector: FlowCollector<UserCalendarEvent>,
    private val repository: EventRepository,
    private val sourceEvent: CalendarEvent
) : FlowCollector<List<UserCalendarEvent>> {

    override suspend fun emit(value: List<UserCalendarEvent>) {
        // An empty response list counts as a failure and throws.
        val event = value.firstOrNull()
            ?: throw RuntimeException("failed to save cal event")

        repository.clearFetchedDateRanges()
        repository.cacheRepository.saveEvents(value)
        // The stored copy takes its recurring rule from sourceEvent, not from the response.
        val calEv = event.copy(
            recurringRule = sourceEvent.recurringRule
        )
        repository.replaceEvent(calEv)

        // Downstream receives the response's event, not calEv.
        collector.emit(event)
    }
}
