/*
 * Records the email a sign-in was requested for, then returns the repository's sign-in request
 * flow with its values dropped.
 */
package app.pribedor.v2.domain.usecase.signin

import app.pribedor.v2.data.repository.app.AppStateRepository
import app.pribedor.v2.data.repository.user.UserRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import javax.inject.Inject

class RequestSignInEmail @Inject constructor(
    internal val repository: UserRepository,
    private val appStateRepository: AppStateRepository,
) :
    ReturnUseCase<RequestSignInEmail.Params, Unit>() {

    data class Params(val email: String)

    override suspend fun execute(params: Params): Flow<Unit> {
        /**
         * Runs before the flow is returned, so the untrimmed address is saved even if the request
         * is never collected or fails.
         */
        appStateRepository.updateLastRequestedSignInEmailAddress(params.email)
        /**
         * Only the request uses the trimmed email, and each emitted value becomes Unit.
         */
        return repository.requestSignInEmail(params.email.trim()).map { /* Success */  }
    }

}
