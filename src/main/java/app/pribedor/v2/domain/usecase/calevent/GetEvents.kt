/*
 * Looks up calendar events by id, first in the repository's cached event list and then, if
 * allowed, by fetching each missing id one at a time, and emits one map keyed by event id.
 */
package app.pribedor.v2.domain.usecase.calevent

import app.pribedor.network.api.model.UserCalendarEvent
import app.pribedor.v2.data.remote.NotFoundException
import app.pribedor.v2.data.repository.calendar.EventRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow

class GetEvents @Inject constructor(
    internal val repository: EventRepository
) : ReturnUseCase<GetEvents.Params, Map<UUID, UserCalendarEvent>>() {
    data class Params(
        val eventIds: List<UUID>,
        val fetchIfNotFound: Boolean
    )

    override suspend fun execute(params: Params): Flow<Map<UUID, UserCalendarEvent>> = flow {
        val events = repository.eventsFlow.value
            ?.filter { params.eventIds.contains( it.calendarEventId) }
            ?.associateBy { it.calendarEventId }
        /**
         * A null cache yields an empty map instead of an error, even when ids were requested.
         */
        if (events == null) {
            emit(emptyMap())
            return@flow
        }
        val missing = params.eventIds.filter { !events.containsKey(it) }
        if (missing.isEmpty()) {
            emit(events)
            return@flow
        }

        /**
         * Without fetching allowed, any id not in the cache fails the whole lookup.
         */
        if(!params.fetchIfNotFound) {
            throw NotFoundException("unable to find events $missing")
        }
        val more = mutableMapOf<UUID, UserCalendarEvent>()
        for (cid in missing) {
            // The first fetch that yields no event throws, discarding events already fetched.
            val event = repository.getEvent(cid).firstOrNull()
                ?: throw RuntimeException("failed to get missing event")
            more[cid] = event
        }

        emit(events + more)
    }
}
