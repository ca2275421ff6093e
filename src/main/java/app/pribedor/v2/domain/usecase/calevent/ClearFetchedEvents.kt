package app.pribedor.v2.domain.usecase.calevent

import app.pribedor.v2.data.repository.calendar.EventRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Clear the nullable events emit flow for fetched calendar events
 *
 * Call after processing/consuming the fetched events to reset so
 * we don't process them multiple times
 */
class ClearFetchedEvents  @Inject constructor(
    internal val repository: EventRepository
) : ReturnUseCase<Unit, Unit>() {

    /**
     * The flow is cold, so the reset runs only when a caller collects it.
     */
    override suspend fun execute(params: Unit): Flow<Unit> = flow {
        // Null means no fetched events are pending, so the last batch is not processed again.
        repository.eventsFlow.emit(null)
        emit(Unit)
    }
}
