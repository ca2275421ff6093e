/*
 * Marks one event as seen by collecting the repository's returned flow, so the call suspends until
 * that flow completes.
 */
package app.pribedor.v2.domain.usecase.calevent

import app.pribedor.v2.data.repository.calendar.EventRepository
import app.pribedor.v2.domain.usecase.SimpleUseCase
import java.util.UUID
import javax.inject.Inject

class MarkEventSeen @Inject constructor(
    private val repository: EventRepository
) : SimpleUseCase<UUID, Unit>() {
    override suspend fun execute(params: UUID) {
        repository.markSeen(params).collect {  }
    }
}
