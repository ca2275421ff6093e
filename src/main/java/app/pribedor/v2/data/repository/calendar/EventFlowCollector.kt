/*
 * Handles one event in a fixed order: it hands the event to the cache, replaces it in the
 * repository, and then forwards it downstream.
 */
package app.pribedor.v2.data.repository.calendar

import app.pribedor.network.api.model.UserCalendarEvent
import kotlinx.coroutines.flow.FlowCollector

class EventFlowCollector(
    private val collector: FlowCollector<UserCalendarEvent>,
    private val repository: EventRepository,
) : FlowCollector<UserCalendarEvent> {
    override suspend fun emit(value: UserCalendarEvent) {
        repository.cacheRepository.saveEvent(value)
        repository.replaceEvent(value)
        // This runs only after both updates return, so if either one throws, the event is never
        // forwarded.
        collector.emit(value)
    }
}
