/*
 * Forwards each Success from upstream unchanged, first removing the listed external event ids for
 * the given calendar when updateState is true.
 */
package app.pribedor.v2.data.repository.calendar

import app.pribedor.network.api.model.Success
import java.util.UUID
import kotlinx.coroutines.flow.FlowCollector

internal class DeleteEventsCollector(
    private val collector: FlowCollector<Success>,
    private val updateState: Boolean,
    private val repository: EventRepository,
    private val calendarId: UUID,
    private val externalEventIds: List<String>,
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        val success = value as Success
        // When updateState is false, the repository is left as it is and only the result goes
        // downstream.
        if (updateState) {
            repository.removeEvents(calendarId, externalEventIds)
        }
        collector.emit(success)
    }
}
