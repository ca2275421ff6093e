/*
 * Exposes an untyped upstream as a flow of declined events, with repository updates applied along
 * the way.
 */
package app.pribedor.v2.data.repository.calendar

import app.pribedor.network.api.model.UserCalendarEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DeclineEventFlow(
    private val upstream: Flow<Any>,
    private val repository: EventRepository,
) : Flow<UserCalendarEvent> {
    override suspend fun collect(collector: FlowCollector<UserCalendarEvent>) {
        // A new DeclineEventCollector wraps each downstream collector, so upstream runs once per
        // collect.
        upstream.collect(DeclineEventCollector(collector, repository))
    }
}
