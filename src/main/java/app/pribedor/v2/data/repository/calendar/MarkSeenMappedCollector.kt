/*
 * Forwards each received calendar event downstream after first passing it to the repository's
 * replaceEvent.
 */
package app.pribedor.v2.data.repository.calendar

import app.pribedor.network.api.model.UserCalendarEvent

import kotlinx.coroutines.flow.FlowCollector

class MarkSeenMappedCollector<T>(
    private val collector: FlowCollector<UserCalendarEvent>,
    private val repository: EventRepository
) : FlowCollector<UserCalendarEvent> {

    override suspend fun emit(value: UserCalendarEvent) {
        // The repository is updated before emitting, so downstream code sees the replaced event
        // already stored.
        repository.replaceEvent(value)
        collector.emit(value)
    }
}
