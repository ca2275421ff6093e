/*
 * Adds the chosen device and external calendars through the repository, as a flow that emits a
 * single Unit once the work is done.
 */
package app.pribedor.v2.domain.usecase.calendar

import app.pribedor.network.api.model.Calendar
import app.pribedor.network.api.model.ExternalCalendar
import app.pribedor.v2.data.repository.calendar.CalendarRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow

class AddSyncedCalendars @Inject constructor(
    internal val repository: CalendarRepository
) : ReturnUseCase<AddSyncedCalendars.Params, Unit>() {

    data class Params(
        val deviceCalendars: List<Calendar>,
        val externalCalendars: List<ExternalCalendar>
    )

    override suspend fun execute(params: Params): Flow<Unit> = flow {
        /**
         * With both lists empty the repository is never called, but Unit is still emitted so
         * callers see completion.
         */
        if (params.deviceCalendars.isEmpty() && params.externalCalendars.isEmpty()) {
            emit(Unit)
            return@flow
        }

        /**
         * collect() drains the repository flow first, so Unit comes only after the addition
         * finishes; its errors propagate instead.
         */
        repository.addCalendars(params.deviceCalendars, params.externalCalendars).collect()
        emit(Unit)
    }
}
