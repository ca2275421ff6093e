/*
 * Each change signal from the event repository triggers a fresh read of its memories, and any null
 * result is dropped, so subscribers receive an updated list after every change.
 */
package app.pribedor.v2.domain.usecase.calevent

import app.pribedor.network.api.model.UserCalendarEvent
import app.pribedor.v2.data.repository.calendar.EventRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

class GetDateMemories @Inject constructor(
    internal val repository: EventRepository
): ReturnUseCase<Unit, List<UserCalendarEvent>>() {

    override suspend fun execute(params: Unit): Flow<List<UserCalendarEvent>> {
        return repository
            .eventChanges()
            .map { repository.getMemories() }
            .filterNotNull()
    }
}
