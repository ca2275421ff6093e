/*
 * Wraps an upstream single-event flow so that every event updates the repository before it reaches
 * the collector.
 */
package app.pribedor.v2.data.repository.calendar

import app.pribedor.network.api.model.UserCalendarEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EventFlow(
    private val flow: Flow<UserCalendarEvent>,
    private val repository: EventRepository
) : Flow<UserCalendarEvent> {
    override suspend fun collect(collector: FlowCollector<UserCalendarEvent>) {
        // Each call to collect builds a fresh collector, so the repository updates happen again
        // for every collection.
        flow.collect(
            EventFlowCollector(collector, repository)
        )
    }
}
