/*
 * Takes the first user from the repository flow, calls GetRefreshToken with true, and only then
 * emits that user, so collectors receive it after the token call has finished.
 */
package app.pribedor.v2.domain.usecase.user

import app.pribedor.network.api.model.User
import app.pribedor.v2.data.repository.user.UserRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import app.pribedor.v2.domain.usecase.auth.GetRefreshToken
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow

class FetchUser @Inject constructor(
    internal val repository: UserRepository,
    private val getRefreshToken: GetRefreshToken,
) : ReturnUseCase<Unit, User>() {

    override suspend fun execute(params: Unit): Flow<User> = flow {
        // An empty repository flow throws here, so the token call and the emit are both skipped.
        val result = repository.getUser()
            .firstOrNull() ?: throw RuntimeException("failed to fetch user")

        getRefreshToken(GetRefreshToken.Params(true))
        emit(result)
    }
}
