/*
 * Turns a flow of nullable EventChanges into a flow of event lists by wrapping each downstream
 * collector in EventChangesMapCollector.
 */
package app.pribedor.v2.data.repository.calendar

import app.pribedor.network.api.model.UserCalendarEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@JvmInline
value class EventChangesMapFlow(
    val takeUpstreamFlow: Flow<@JvmSuppressWildcards EventChanges?>
): Flow<@JvmSuppressWildcards List<UserCalendarEvent>> {
    override suspend fun collect(collector: FlowCollector<List<UserCalendarEvent>>) {
        // Each collect call collects the upstream again, passing values through one by one.
        takeUpstreamFlow.collect(
            EventChangesMapCollector(collector)
        )
    }

}
