package app.pribedor.v2.data.repository.calendar

import app.pribedor.network.api.model.UserCalendarEvent
import java.util.UUID
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
internal class EventChangesCollector(
    private val collector: FlowCollector<List<UserCalendarEvent>?>,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // A null value passes through as null instead of an empty list.
        val events = value as List<UserCalendarEvent>?
        collector.emit(events.uniqueById())
    }

    /**
     * Remove entries with the same calendar event id
     *
     * @receiver nullable list of events
     * @return list of unique events, or null if the receiver is null
     */
    private fun List<UserCalendarEvent>?.uniqueById(): List<UserCalendarEvent>? {
        val uniqueIds = HashSet<UUID>()
        // The first event per calendarEventId is kept. For example, ids A, B, A give A, B. A new
        // set is built per emission.
        return this?.filter { event ->
            uniqueIds.add(event.calendarEventId)
        }
    }
}
