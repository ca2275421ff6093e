/*
 * Forwards a new calendar configuration state to the repository and returns the flow of User that
 * it gives back.
 */
package app.pribedor.v2.domain.usecase.user

import app.pribedor.network.api.model.User
import app.pribedor.network.api.model.UserCalendarConfigurationState
import app.pribedor.v2.data.repository.user.UserRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class UpdateUserCalendarConfigurationState @Inject constructor(
    internal val repository: UserRepository,
) : ReturnUseCase<UpdateUserCalendarConfigurationState.Params, User>() {

    /**
     * The state is passed on unchecked. Params holds it because execute takes a single parameter
     * object.
     */
    override suspend fun execute(params: Params): Flow<User> = repository.updateCalendarConfigurationState(params.state)

    data class Params(
        val state: UserCalendarConfigurationState,
    )
}
