package app.pribedor.v2.domain.usecase.signin

import app.pribedor.network.CUPSignInProvider
import app.pribedor.v2.data.repository.user.UserRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

/**
 * Looks up which sign-in provider the account with the given email uses.
 */
class GetProviderFromEmail @Inject constructor(
    internal val repository: UserRepository,
) : ReturnUseCase<GetProviderFromEmail.Params, CUPSignInProvider>() {

    data class Params(val email: String)

    override suspend fun execute(params: Params): Flow<CUPSignInProvider> =
        repository.getProviderFromEmail(params.email)
}
