/*
 * Turns each emission of the couple repository's disconnect flow into Unit. Before that it
 * collects the user flow to completion, then clears the event repository's fetched date ranges and
 * its events.
 */
package app.pribedor.v2.domain.usecase.couple

import app.pribedor.v2.data.repository.calendar.EventRepository
import app.pribedor.v2.data.repository.couple.CoupleRepository
import app.pribedor.v2.data.repository.user.UserRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class DisconnectCouple @Inject constructor(
    internal val repository: CoupleRepository,
    internal val userRepository: UserRepository,
    internal val eventRepository: EventRepository
) : ReturnUseCase<Unit, Unit>() {
    override suspend fun execute(params: Unit): Flow<Unit> {
        return repository
            .disconnectCouple()
            .map {
                // Refresh the user after the couple is disconnected
                userRepository
                    .getUser()
                    .collect { }

                // This runs only after the user flow above finishes, because collect suspends
                // until then. Date ranges are cleared before events.
                eventRepository.clearFetchedDateRanges()
                eventRepository.clearEvents()
            }
    }

}
