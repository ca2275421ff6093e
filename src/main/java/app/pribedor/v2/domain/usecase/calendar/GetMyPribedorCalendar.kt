/*
 * Looks up the current user and loads that user's calendar from the calendar repository, failing
 * with an exception when no user can be found.
 */
package app.pribedor.v2.domain.usecase.calendar

import app.pribedor.network.api.model.UserCalendar
import app.pribedor.v2.data.repository.calendar.CalendarRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import app.pribedor.v2.domain.usecase.user.GetUser
import javax.inject.Inject
import kotlinx.coroutines.flow.firstOrNull

class GetMyPribedorCalendar @Inject constructor(
    internal val repository: CalendarRepository,
    private val getUser: GetUser
) : ReturnUseCase<Unit, UserCalendar>() {

    /**
     * Only the first value of the user flow is read; an empty flow, or a null from the repository
     * call, falls through to the throw.
     */
    override suspend fun execute(params: Unit) = getUser(Unit)
        .firstOrNull()
        ?.let { repository.getMyPribedorCalendar(it.userId) }
        ?: throw RuntimeException("failed to get user")
}
