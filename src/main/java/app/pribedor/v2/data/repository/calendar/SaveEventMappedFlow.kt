/*
 * Turns an upstream flow of saved-event lists into a flow of single events by collecting through
 * SaveEventMappedCollector, which updates the repository before emitting.
 */
package app.pribedor.v2.data.repository.calendar

import app.pribedor.network.api.model.CalendarEvent
import app.pribedor.network.api.model.UserCalendarEvent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SaveEventMappedFlow(
    private val upstream: Flow<List<UserCalendarEvent>>,
    private val repository: EventRepository,
    private val sourceEvent: CalendarEvent
) : Flow<UserCalendarEvent> {

    override suspend fun collect(collector: FlowCollector<UserCalendarEvent>) {
        // Each collect builds a new wrapper over upstream.
        upstream.collect(SaveEventMappedCollector<UserCalendarEvent>(collector, repository, sourceEvent))
    }
}
