/*
 * A flow of event lists built over a flow of calendars with events. It collects the source and
 * maps each value to its events through the collector adapter, so it is cold and repeats the
 * source on every collect.
 */
package app.pribedor.v2.data.remote.calendar

import app.pribedor.network.api.model.UserCalendarEvent
import app.pribedor.network.api.model.UserCalendarWithEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FetchUpcomingPribedorEventsFlow(
    private val source: Flow<UserCalendarWithEvents>,
) : Flow<List<UserCalendarEvent>> {

    override suspend fun collect(collector: FlowCollector<List<UserCalendarEvent>>) {
        source.collect(FetchUpcomingPribedorEventsCollector(collector))
    }
}
