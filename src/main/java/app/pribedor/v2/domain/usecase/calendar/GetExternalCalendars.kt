/*
 * Lists external calendars, optionally narrowed to one connection, by handing the id to the
 * repository and returning its flow as is.
 */
package app.pribedor.v2.domain.usecase.calendar

import app.pribedor.network.api.model.ExternalCalendar
import app.pribedor.v2.data.repository.calendar.CalendarRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetExternalCalendars @Inject constructor(
    internal val repository: CalendarRepository
) : ReturnUseCase<GetExternalCalendars.Params, List<ExternalCalendar>>() {

    data class Params(
        val connectionId: UUID? = null
    )

    override suspend fun execute(params: Params): Flow<List<ExternalCalendar>> = repository.getExternalCalendars(params.connectionId)
}
