/*
 * Wraps an upstream of fetched event lists so that each list passes through
 * FetchAllEventsRangeCollector, which updates the repository cache and flows for the from–to range
 * before sending the list downstream.
 */
package app.pribedor.v2.data.repository.calendar

import app.pribedor.network.api.model.UserCalendarEvent
import java.time.OffsetDateTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FetchAllEventsRangeFlow(
    val takeUpstreamFlow: Flow<List<UserCalendarEvent>>,
    val takeRepository: EventRepository,
    val takeFrom: OffsetDateTime,
    val takeTo: OffsetDateTime
) : Flow<List<UserCalendarEvent>> {
    override suspend fun collect(collector: FlowCollector<List<UserCalendarEvent>>) {
        // These repository updates happen only while this flow is collected.
        takeUpstreamFlow.collect(
            FetchAllEventsRangeCollector(
                collector,
                takeRepository,
                takeFrom,
                takeTo
            )
        )
    }
}
