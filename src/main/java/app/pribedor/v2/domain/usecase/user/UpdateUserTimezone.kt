/*
 * Sends a timezone string to the repository and returns its flow of the updated User.
 */
package app.pribedor.v2.domain.usecase.user

import app.pribedor.network.api.model.User
import app.pribedor.v2.data.repository.user.UserRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class UpdateUserTimezone @Inject constructor(
    internal val repository: UserRepository,
) : ReturnUseCase<UpdateUserTimezone.Params, User>() {

    override suspend fun execute(params: Params): Flow<User> = repository.updateTimezone(params.timezone)

    /**
     * The timezone is a plain String passed through unvalidated, so any format check is left to
     * the repository.
     */
    data class Params(
        val timezone: String,
    )
}
