package app.pribedor.v2.data.repository.calendar

import app.pribedor.network.api.model.AllCalendarEvents
import app.pribedor.network.api.model.UserCalendarEvent
import kotlinx.coroutines.flow.FlowCollector

@JvmInline
value class FetchAllEventsMapCollector(
    val takeFlowCollector: FlowCollector<List<UserCalendarEvent>>
): FlowCollector<AllCalendarEvents> {
    override suspend fun emit(value: AllCalendarEvents) {
        // Concatenation keeps this order: own, pribedor, then partner events; duplicates across lists
        // are kept.
        val events = (value.myEvents + value.pribedorEvents + value.partnersEvents)
        takeFlowCollector.emit(events)
    }
}
