/*
 * For each fetched list, caches it, publishes it as the key dates, merges it into the known
 * events, and only then forwards it downstream.
 */
package app.pribedor.v2.data.repository.calendar

import app.pribedor.network.api.model.UserCalendarEvent
import kotlinx.coroutines.flow.FlowCollector

class KeyDatesFlowCollector(
    private val collector: FlowCollector<List<UserCalendarEvent>>,
    private val repository: EventRepository
) : FlowCollector<List<UserCalendarEvent>> {
    override suspend fun emit(value: List<UserCalendarEvent>) {
        repository.cacheRepository.saveEvents(value)
        repository.keyDates.emit(value)
        // Replace the known events with the freshly fetched ones
        repository.eventsFlow.emit(
            with(repository) {
                // When eventsFlow.value is null, orEmpty yields an empty list, so the emitted
                // events are just value; otherwise withoutEvents runs first and value is appended
                // after whatever it keeps.
                eventsFlow.value
                    ?.withoutEvents(value).orEmpty() + value
            }
        )
        collector.emit(value)
    }
}
