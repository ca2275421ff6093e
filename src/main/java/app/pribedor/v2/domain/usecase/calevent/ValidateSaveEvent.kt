/*
 * Validates a calendar event's time range before saving, returning a one-value Flow of an error
 * string resource id or null.
 */
package app.pribedor.v2.domain.usecase.calevent

import app.pribedor.R
import app.pribedor.network.api.model.CalendarEvent
import app.pribedor.v2.data.repository.calendar.EventRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ValidateSaveEvent @Inject constructor(internal val repository: EventRepository) :
    ReturnUseCase<ValidateSaveEvent.Params, Int?>() {

    data class Params(val event: CalendarEvent)

    // Emits an error string resource when the end is not after the start, null otherwise
    override suspend fun execute(params: Params): Flow<Int?> {
        return flow {
            // Equal start and end count as invalid too, so a zero-length event such as 10:00 to
            // 10:00 emits the error, while 10:00 to 10:30 emits null.
            if (params.event.endTime.isBefore(params.event.startTime) || params.event.startTime == params.event.endTime) {
                emit(R.string.error_end_time_before_start_time)
            } else {
                emit(null)
            }
        }
    }
}
