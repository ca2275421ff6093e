/*
 * Records the user's answer to a calendar event. It loads the event through GetEvent, takes the
 * first value that flow emits, passes that event to the repository's accept or decline call, and
 * returns the resulting flow.
 */
package app.pribedor.v2.domain.usecase.calevent

import app.pribedor.network.api.model.CalendarEventUserResponseStatus
import app.pribedor.network.api.model.UserCalendarEvent
import app.pribedor.v2.data.repository.calendar.EventRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull

class RespondEvent @Inject constructor(
    internal val repository: EventRepository,
    private val getEvent: GetEvent,
) : ReturnUseCase<RespondEvent.Params, UserCalendarEvent?>() {

    data class Params(
        val eventId: UUID,
        val status: CalendarEventUserResponseStatus,
    )

    override suspend fun execute(params: Params): Flow<UserCalendarEvent?> {
        val eventFlow = getEvent(
            GetEvent.Params(params.eventId)
        )

        /**
         * Only the first emission is used. If no event comes back, this throws before the
         * repository is called.
         */
        val event = eventFlow.firstOrNull()
            ?: throw RuntimeException("failed to get event to respond to")

        /**
         * CONFIRMED and DECLINED are the only statuses handled; any other status throws.
         */
        return when(val status = params.status) {
            CalendarEventUserResponseStatus.CONFIRMED -> repository.acceptEvent(event)
            CalendarEventUserResponseStatus.DECLINED -> repository.declineEvent(event)
            else -> throw RuntimeException("unsupported status $status")
        }
    }

}
