/*
 * Exposes the repository's stream of synced calendar lists to callers as a use case.
 */
package app.pribedor.v2.domain.usecase.calendar

import app.pribedor.network.api.model.UserCalendar
import app.pribedor.v2.data.repository.calendar.CalendarRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

class SubscribeSyncedCalendarChanges @Inject constructor(
    internal val repository: CalendarRepository,
) : ReturnUseCase<Unit, List<UserCalendar>>() {

    override suspend fun execute(params: Unit): Flow<List<UserCalendar>> {
        // Drops a list equal to the one before it, so the emissions A, A, B reach collectors as A,
        // B.
        return repository.syncedCalendarChanges()
            .distinctUntilChanged()
    }
}
