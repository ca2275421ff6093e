/*
 * Returns a refresh token from the repository's current token or its stored token, whichever is
 * valid first. Failing that, it exchanges the given token for one through the repository. With
 * forceRefresh, both cached tokens are skipped.
 */
package app.pribedor.v2.domain.usecase.auth

import app.pribedor.v2.data.repository.auth.AuthRepository
import app.pribedor.v2.domain.usecase.SimpleSafeUseCase
import javax.inject.Inject

class GetRefreshToken @Inject constructor(
    private val authRepository: AuthRepository,
) : SimpleSafeUseCase<GetRefreshToken.Params, String?>() {

    data class Params(
        val refreshIfRequired: Boolean,
        val token: String? = null,
        val forceRefresh: Boolean = false,
    )

    override suspend fun execute(params: Params): String? {
        if (!params.forceRefresh) {
            val voucherRefreshToken = authRepository.refreshToken()
            if (voucherRefreshToken?.valid() == true) {
                return voucherRefreshToken.token
            }

            val storedRefreshToken = authRepository.storedRefreshToken()
            if (storedRefreshToken?.valid() == true) {
                return storedRefreshToken.token
            }
        }

        /**
         * An exchange needs both a token and refreshIfRequired. For example, Params(false) with no
         * cached token gives null, while Params(true, null) also gives null.
         */
        return params.token?.takeIf { params.refreshIfRequired }
            ?.let { authRepository.fetchRefreshToken(it)?.token }
    }
}
