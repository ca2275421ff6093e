/*
 * Looks up one user calendar by UUID and returns the repository's flow unchanged; its values are
 * nullable, so callers must handle null.
 */
package app.pribedor.v2.domain.usecase.calendar

import app.pribedor.network.api.model.UserCalendar
import app.pribedor.v2.data.repository.calendar.CalendarRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetCalendar @Inject constructor(
    internal val repository: CalendarRepository
) : ReturnUseCase<GetCalendar.Params, UserCalendar?>() {

    data class Params(val calendarId: UUID)

    override suspend fun execute(params: Params): Flow<UserCalendar?> = repository.getCalendar(params.calendarId)
}
