/*
 * Signs a user in with a token by mapping each result of the repository's token sign-in flow.
 * Consent state is synced only for successful sign-ins, a login analytics event is tracked for
 * every result, and the result itself passes through unchanged.
 */
package app.pribedor.v2.domain.usecase.signin

import app.pribedor.network.api.model.AnalyticEvent
import app.pribedor.v2.data.model.signin.SignInResult
import app.pribedor.v2.data.repository.user.UserRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import app.pribedor.v2.domain.usecase.analytics.TrackEvent
import app.pribedor.v2.domain.usecase.consent.SyncConsentState
import app.pribedor.v2.domain.usecase.user.FetchUser

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map

class SignInWithToken @Inject constructor(
    internal val repository: UserRepository,
    internal val syncConsentState: SyncConsentState,
    private val trackEvent: TrackEvent,
    private val fetchUser: FetchUser,
) : ReturnUseCase<SignInWithToken.Params, SignInResult>() {

    data class Params(val token: String)

    override suspend fun execute(params: Params): Flow<SignInResult> {
        return repository.signInWithToken(params.token).map { result ->
            if (result.status == SignInResult.SignInStatus.SignInExistingUser ||
                result.status == SignInResult.SignInStatus.SignedInNewUser
            ) {
                // collect() suspends until the consent sync flow completes, so the result is
                // emitted downstream only after syncing finishes.
                syncConsentState(Unit).collect()
            }

            // This sits outside the status check, so the login event is tracked for non-success
            // statuses too.
            trackEvent(TrackEvent.Params(AnalyticEvent.USER_LOGGED_IN)).collect()

            return@map result
        }
    }
}
