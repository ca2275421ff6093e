/*
 * Exposes the repository's key-date events as a use case that takes no input. Execute returns the
 * fetchKeyDates flow directly, with no cache check or locking.
 */
package app.pribedor.v2.domain.usecase.calevent

import app.pribedor.network.api.model.UserCalendarEvent
import app.pribedor.v2.data.repository.calendar.EventRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class FetchKeyDates @Inject constructor(
  internal val repository: EventRepository,
) : ReturnUseCase<Unit, List<UserCalendarEvent>>() {
  override suspend fun execute(params: Unit): Flow<List<UserCalendarEvent>> {
    return repository.fetchKeyDates()
  }

}
