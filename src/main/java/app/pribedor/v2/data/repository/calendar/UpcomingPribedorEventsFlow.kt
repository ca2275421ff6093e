/*
 * Wraps an upstream flow of upcoming event lists so that each list is cached before it reaches the
 * collector; keyDates and eventsFlow are left untouched.
 */
package app.pribedor.v2.data.repository.calendar

import app.pribedor.network.api.model.UserCalendarEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UpcomingPribedorEventsFlow(
    private val flow: Flow<List<UserCalendarEvent>>,
    private val repository: EventRepository
) : Flow<List<UserCalendarEvent>> {
    override suspend fun collect(collector: FlowCollector<List<UserCalendarEvent>>) {
        flow.collect(
            UpcomingPribedorEventsFlowCollector(collector, repository)
        )
    }
}
