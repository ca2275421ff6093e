/*
 * Turns the repository's stream of event-list changes into a use case flow that passes each change
 * on after filtering by the user's response status.
 */
package app.pribedor.v2.domain.usecase.calevent

import app.pribedor.network.api.model.CalendarEventUserResponseStatus
import app.pribedor.network.api.model.UserCalendarEvent
import app.pribedor.v2.data.repository.calendar.EventRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

/**
 * Takes no input; it emits once per non-null upstream change, and an emitted list is empty when
 * every event was declined.
 */
class SubscribeAllEventsChanges @Inject constructor(
    internal val repository: EventRepository
) : ReturnUseCase<Unit, List<UserCalendarEvent>>() {

    // Declined events are left out; null emissions are skipped
    override suspend fun execute(params: Unit): Flow<List<UserCalendarEvent>> =
        repository.eventChanges()
            .map { list -> list?.filter { it.userResponseStatus != CalendarEventUserResponseStatus.DECLINED } }
            .filterNotNull()
}
