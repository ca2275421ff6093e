/*
 * Exposes the repository's key-date stream as a use case taking no input, returning the repository
 * Flow without change.
 */
package app.pribedor.v2.domain.usecase.calevent

import app.pribedor.network.api.model.UserCalendarEvent
import app.pribedor.v2.data.repository.calendar.EventRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * UseCase to subscribe to key dates
 */
class SubscribeKeyDates @Inject constructor(
    internal val repository: EventRepository
) : ReturnUseCase<Unit, List<UserCalendarEvent>>() {

    override suspend fun execute(params: Unit): Flow<List<UserCalendarEvent>> {
        // Each list the repository emits passes to the collector unchanged.
        return repository.keyDates()
    }
}
