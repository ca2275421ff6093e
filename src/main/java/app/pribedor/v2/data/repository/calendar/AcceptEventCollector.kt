/*
 * Each value reaching emit is cached first, then passed to replaceEvent, and only then forwarded
 * downstream.
 */
package app.pribedor.v2.data.repository.calendar

import app.pribedor.network.api.model.UserCalendarEvent
import kotlinx.coroutines.flow.FlowCollector

internal class AcceptEventCollector(
    private val collector: FlowCollector<UserCalendarEvent>,
    private val repository: EventRepository,
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        // A ClassCastException is thrown here if upstream emits anything other than a
        // UserCalendarEvent.
        val updateEvent = value as UserCalendarEvent
        repository.cacheRepository.saveEvent(updateEvent)
        repository.replaceEvent(updateEvent)
        collector.emit(updateEvent)
    }
}
