/*
 * Wraps the repository's event search as a use case whose result comes through a flow holding one
 * list.
 */
package app.pribedor.v2.domain.usecase.calevent

import app.pribedor.network.api.model.UserCalendarEvent
import app.pribedor.v2.data.repository.calendar.EventRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SearchEvents @Inject constructor(
    internal val repository: EventRepository
) : ReturnUseCase<SearchEvents.Params, List<UserCalendarEvent>>() {

    data class Params(val searchTerm: String)

    /**
     * The flow builder is cold, so each collection runs one new search and emits once.
     */
    override suspend fun execute(params: Params): Flow<List<UserCalendarEvent>> = flow {
        emit(repository.searchEvents(searchTerm = params.searchTerm))
    }
}
