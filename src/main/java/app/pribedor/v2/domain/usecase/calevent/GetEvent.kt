/*
 * Looks up one calendar event by id and emits it once from a cold flow. Unless a fetch is forced,
 * the repository's cached event list is searched first. On a cache miss, the flow either throws
 * NotFoundException or falls through to a repository fetch, depending on fetchIfNotFound.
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

class GetEvent @Inject constructor(
    internal val repository: EventRepository
): ReturnUseCase<GetEvent.Params, UserCalendarEvent>() {

    data class Params(
        val eventId: UUID,
        val fetchIfNotFound: Boolean = true,
        val fetch: Boolean = false
    )

    override suspend fun execute(params: Params): Flow<UserCalendarEvent> = flow {
        /**
         * When fetch is true, the cache is skipped entirely and fetchIfNotFound has no effect.
         */
        if (!params.fetch) {
            // Check if we have the events cached
            val event = repository.eventsFlow.value?.firstOrNull {
                it.calendarEventId == params.eventId
            }
            if (event != null) {
                emit(event)
                return@flow
            } else if (!params.fetchIfNotFound) throw NotFoundException()
        }

        // Try to fetch the event from the repository
        val fetchedEvent = repository
            .getEvent(params.eventId)
            .firstOrNull() ?: run {
                // Only the first value of the fetch flow is used; an empty flow gives null and
                // ends here.
                throw RuntimeException("failed to get event")
            }
        emit(fetchedEvent)
    }
}
