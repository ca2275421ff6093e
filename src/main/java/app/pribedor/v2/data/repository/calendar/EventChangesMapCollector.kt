/*
 * Adapts a collector of event lists so it can receive nullable EventChanges values.
 */
package app.pribedor.v2.data.repository.calendar

import app.pribedor.network.api.model.UserCalendarEvent
import kotlinx.coroutines.flow.FlowCollector

@JvmInline
value class EventChangesMapCollector(
    val takeFlowCollector: FlowCollector<List<UserCalendarEvent>>
) : FlowCollector<EventChanges?> {
    override suspend fun emit(value: EventChanges?) {
        // A null change or null events list is sent on as an empty list.
        takeFlowCollector.emit(value?.events.orEmpty())
    }
}
