/*
 * Turns the repository's stream of event lists into a Flow of the one event whose id is given in
 * Params.
 */
package app.pribedor.v2.domain.usecase.calevent

import app.pribedor.network.api.model.UserCalendarEvent
import app.pribedor.v2.data.repository.calendar.EventRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapNotNull

/**
 * UseCase to subscribe to event changes and filter to a specific event
 */
class SubscribeEventChanges @Inject constructor(
    internal val repository: EventRepository
) : ReturnUseCase<SubscribeEventChanges.Params, UserCalendarEvent>() {

    data class Params(val eventId: UUID)

    override suspend fun execute(params: Params): Flow<UserCalendarEvent> {
        /**
         * Null lists are dropped and lists lacking the id emit nothing, so collectors see only
         * updates containing the event; the first match wins on duplicate ids.
         */
        return repository.eventChanges().filterNotNull().mapNotNull { events ->
            events.firstOrNull { it.calendarEventId == params.eventId }
        }
    }
}
