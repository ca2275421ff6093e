/*
 * Saves each upcoming list to the cache, then forwards the same list unchanged; if the save fails,
 * the list never reaches the collector.
 */
package app.pribedor.v2.data.repository.calendar

import app.pribedor.network.api.model.UserCalendarEvent
import kotlinx.coroutines.flow.FlowCollector

class UpcomingPribedorEventsFlowCollector(
    private val collector: FlowCollector<List<UserCalendarEvent>>,
    private val repository: EventRepository,
) : FlowCollector<List<UserCalendarEvent>> {
    override suspend fun emit(value: List<UserCalendarEvent>) {
        repository.cacheRepository.saveEvents(value)
        collector.emit(value)
    }
}
