/*
 * Passes each Success downstream. When updateState is set, it first converts the submitted events
 * to user events under calendarId, caches them, and replaces each one in the repository.
 */
package app.pribedor.v2.data.repository.calendar

import app.pribedor.network.api.model.CalendarEvent
import app.pribedor.network.api.model.Success
import app.pribedor.v2.presentation.ext.toUserCalendarEvent

import java.util.UUID

import kotlinx.coroutines.flow.FlowCollector

class SaveEventsMappedCollector<T>(
    private val collector: FlowCollector<Success>,
    private val updateState: Boolean,
    private val events: List<CalendarEvent>,
    private val repository: EventRepository,
    private val calendarId: UUID
) : FlowCollector<Success> {

    override suspend fun emit(value: Success) {
        // With updateState false the repository is left untouched and only the value is forwarded.
        if (updateState) {
            val userCalEvents = events.map { it.toUserCalendarEvent(calendarId) }

            repository.cacheRepository.saveEvents(userCalEvents)

            userCalEvents.forEach { repository.replaceEvent(it) }
        }
        collector.emit(value)
    }
}
