/*
 * Wraps an upstream flow of event lists so that each list is cached and merged into the
 * repository's key dates and events before the collector receives it.
 */
package app.pribedor.v2.data.repository.calendar

import app.pribedor.network.api.model.UserCalendarEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class KeyDatesFlow(
    private val flow: Flow<List<UserCalendarEvent>>,
    private val repository: EventRepository
) : Flow<List<UserCalendarEvent>> {
    override suspend fun collect(collector: FlowCollector<List<UserCalendarEvent>>) {
        flow.collect(
            KeyDatesFlowCollector(collector, repository)
        )
    }
}
