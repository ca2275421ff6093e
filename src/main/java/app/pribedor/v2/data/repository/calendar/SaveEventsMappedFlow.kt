/*
 * Wraps a Success flow so each emission passes through SaveEventsMappedCollector, which can write
 * the given events to the cache and repository before forwarding.
 */
package app.pribedor.v2.data.repository.calendar

import app.pribedor.network.api.model.CalendarEvent
import app.pribedor.network.api.model.Success

import java.util.UUID

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SaveEventsMappedFlow(
    private val upstream: Flow<Success>,
    private val updateState: Boolean,
    private val events: List<CalendarEvent>,
    private val repository: EventRepository,
    private val calendarId: UUID
) : Flow<Success> {

    override suspend fun collect(collector: FlowCollector<Success>) {
        // Every constructor argument goes unchanged into a new collector for each collect.
        upstream.collect(SaveEventsMappedCollector<Success>(collector, updateState, events, repository, calendarId))
    }
}
