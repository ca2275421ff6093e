/*
 * Takes no input and hands back the repository's list of synced user calendars unchanged.
 */
package app.pribedor.v2.domain.usecase.calendar

import app.pribedor.network.api.model.UserCalendar
import app.pribedor.v2.data.repository.calendar.CalendarRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import javax.inject.Inject

class GetSyncedCalendars @Inject constructor(
    internal val repository: CalendarRepository
) : ReturnUseCase<Unit, List<UserCalendar>>() {

    /**
     * No filtering or mapping happens here.
     */
    override suspend fun execute(params: Unit) = repository.getSyncedCalendars()
}
