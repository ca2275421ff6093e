package app.pribedor.v2.data.repository.calendar

import app.pribedor.network.api.model.AllCalendarEvents
import app.pribedor.network.api.model.UserCalendarEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each upstream AllCalendarEvents value becomes one flattened list of own, pribedor and partner
 * events.
 */
@JvmInline
value class FetchAllEventsMapFlow(
    val takeUpstreamFlow: Flow<AllCalendarEvents>
) : Flow<List<UserCalendarEvent>> {
    override suspend fun collect(collector: FlowCollector<List<UserCalendarEvent>>) {
        takeUpstreamFlow.collect(
            FetchAllEventsMapCollector(collector)
        )
    }
}
