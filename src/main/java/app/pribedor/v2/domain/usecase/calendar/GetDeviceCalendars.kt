/*
 * Passes the repository's device calendar flow straight through as the result; no parameters are
 * needed and each emission reaches the caller.
 */
package app.pribedor.v2.domain.usecase.calendar

import app.pribedor.model.CUPDeviceCalendar
import app.pribedor.v2.data.repository.calendar.CalendarRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetDeviceCalendars @Inject constructor(
    internal val repository: CalendarRepository
) : ReturnUseCase<Unit, List<CUPDeviceCalendar>>() {

    override suspend fun execute(params: Unit): Flow<List<CUPDeviceCalendar>> = repository.getDeviceCalendars()
}
