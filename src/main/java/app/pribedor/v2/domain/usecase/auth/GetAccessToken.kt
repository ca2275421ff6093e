/*
 * Resolves an access token by trying the repository's current token, then its stored token, and
 * only then building one from a refresh token. When no refresh token is available it takes one
 * emission of the Firebase token and passes it to GetRefreshToken to obtain a refresh token. With
 * forceRefresh, both caches are skipped and a new access token is fetched.
 */
package app.pribedor.v2.domain.usecase.auth

import app.pribedor.v2.data.repository.auth.AuthRepository
import app.pribedor.v2.domain.usecase.SimpleSafeUseCase
import app.pribedor.v2.domain.usecase.app.GetFirebaseToken
import app.pribedor.v2.domain.usecase.app.GetFirebaseUser
import app.pribedor.v2.domain.usecase.experiment.GetExperimentFlag
import kotlinx.coroutines.flow.firstOrNull
import javax.inject.Inject

class GetAccessToken @Inject constructor(
    private val getFirebaseToken: GetFirebaseToken,
    private val getFirebaseUser: GetFirebaseUser,
    private val getExperimentFlag: GetExperimentFlag,
    private val getRefreshToken: GetRefreshToken,
    private val authRepository: AuthRepository,
) : SimpleSafeUseCase<GetAccessToken.Params, String?>() {

    data class Params(
        val refreshIfRequired: Boolean,
        val forceRefresh: Boolean = false,
    )

    override suspend fun execute(params: Params): String? {
        /**
         * Cached tokens are used only if valid() holds, and the repository's current token is
         * checked before the stored one.
         */
        if (!params.forceRefresh) {
            val voucherAccessToken = authRepository.accessToken()
            if (voucherAccessToken?.valid() == true) {
                return voucherAccessToken.token
            }

            val storedAccessToken = authRepository.storedAccessToken()
            if (storedAccessToken?.valid() == true) {
                return storedAccessToken.token
            }
        }

        /**
         * This call never fetches because refreshIfRequired is false. With forceRefresh true it
         * also skips the caches and returns null, so a forced call always takes the Firebase
         * branch.
         */
        var refreshToken = getRefreshToken(GetRefreshToken.Params(false, forceRefresh = params.forceRefresh))
        var firebaseAccessToken: String? = null

        // Without a refresh token, obtain one by exchanging the Firebase token
        if (refreshToken == null) {
            // The Firebase token is requested fresh when refreshing is allowed or forced, and only
            // its first emission is used; an empty flow gives null.
            firebaseAccessToken = getFirebaseToken(
                GetFirebaseToken.Params(refresh = params.refreshIfRequired || params.forceRefresh)
            ).firstOrNull()

            refreshToken = getRefreshToken(GetRefreshToken.Params(true, firebaseAccessToken, false))

            // If not forced, the Firebase token itself is returned as the access token, and the
            // refresh token obtained above is left unused here.
            if (firebaseAccessToken != null && !params.forceRefresh) {
                return firebaseAccessToken
            }
        }

        /**
         * A network fetch happens only when refreshing is allowed or forced. Otherwise, or without
         * a refresh token, the result is null.
         */
        return refreshToken?.takeIf { params.refreshIfRequired || params.forceRefresh }?.let {
            authRepository.fetchAccessToken(it)?.token
        }
    }
}
