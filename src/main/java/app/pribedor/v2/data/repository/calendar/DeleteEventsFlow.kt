/*
 * A flow of deletion results over an untyped upstream: collect hands every upstream item to a
 * DeleteEventsCollector built with the same calendar id, id list and updateState flag.
 */
package app.pribedor.v2.data.repository.calendar

import app.pribedor.network.api.model.Success
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DeleteEventsFlow(
    private val upstream: Flow<Any>,
    private val updateState: Boolean,
    private val repository: EventRepository,
    private val calendarId: UUID,
    private val externalEventIds: List<String>,
) : Flow<Success> {
    override suspend fun collect(collector: FlowCollector<Success>) {
        // Upstream is collected anew on each collect call, so removal runs again for every
        // collector when updateState is true.
        upstream.collect(
            DeleteEventsCollector(
                collector = collector,
                updateState = updateState,
                repository = repository,
                calendarId = calendarId,
                externalEventIds = externalEventIds,
            ),
        )
    }
}
