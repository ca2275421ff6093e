/*
 * Passes the reviewed-app flag to the repository and returns the repository's flow of the updated
 * User.
 */
package app.pribedor.v2.domain.usecase.user

import app.pribedor.network.api.model.User
import app.pribedor.v2.data.repository.user.UserRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class UpdateUserReviewedApp @Inject constructor(
    internal val repository: UserRepository,
) : ReturnUseCase<UpdateUserReviewedApp.Params, User>() {

    /**
     * The flag is forwarded as given, so false can be sent as well as true.
     */
    override suspend fun execute(params: Params): Flow<User> = repository.updateReviewedApp(params.reviewedApp)

    data class Params(
        val reviewedApp: Boolean,
    )
}
