/*
 * Deletes the calendars with the given UUIDs through the repository and emits Unit once that
 * deletion flow has finished.
 */
package app.pribedor.v2.domain.usecase.calendar

import app.pribedor.v2.data.repository.calendar.CalendarRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase

import java.util.UUID

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class RemoveSyncedCalendars @Inject constructor(
    internal val repository: CalendarRepository,
) : ReturnUseCase<RemoveSyncedCalendars.Params, Unit>() {
    override suspend fun execute(params: Params): Flow<Unit> {
        return flow {
            // An empty list emits Unit here without returning, so the repository is still called
            // and a second Unit follows.
            if (params!!.calendarIds.isEmpty()) {
                emit(Unit)
            }
            // collect() drains the repository flow and discards its values, so the next emit waits
            // until that flow completes.
            repository.removeCalendars(params.calendarIds).map { Unit }.collect()
            emit(Unit)
        }
    }

    data class Params(val calendarIds: List<UUID>)
}
