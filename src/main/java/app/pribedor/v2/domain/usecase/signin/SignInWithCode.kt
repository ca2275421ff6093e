/*
 * Signs a user in with a code and the email address stored in app state, and passes each sign-in
 * result through. Side effects run inside map, so they happen only when the returned flow is
 * collected, once per emitted result.
 */
package app.pribedor.v2.domain.usecase.signin

import app.pribedor.network.api.model.AnalyticEvent
import app.pribedor.v2.data.model.signin.SignInResult
import app.pribedor.v2.data.repository.app.AppStateRepository
import app.pribedor.v2.data.repository.user.UserRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import app.pribedor.v2.domain.usecase.analytics.TrackEvent
import app.pribedor.v2.domain.usecase.consent.SyncConsentState
import app.pribedor.v2.domain.usecase.user.FetchUser
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map

class SignInWithCode @Inject constructor(
    internal val repository: UserRepository,
    internal val syncConsentState: SyncConsentState,
    private val trackEvent: TrackEvent,
    private val fetchUser: FetchUser,
    private val appStateRepository: AppStateRepository
) : ReturnUseCase<SignInWithCode.Params, SignInResult>() {

    data class Params(
        val code: String
    )

    /**
     * The email lookup runs as soon as execute is called, before any collection. With no stored
     * email, it throws instead of returning a flow.
     */
    override suspend fun execute(params: Params): Flow<SignInResult> {
        // Get email and ensure not null
        val email =
            appStateRepository.lastRequestedSignInEmailAddress() ?: throw RuntimeException("no sign in email stored")
        return repository.signInWithCode(params.code, email).map { result ->

            if (result.status in listOf(
                    SignInResult.SignInStatus.SignInExistingUser,
                    SignInResult.SignInStatus.SignedInNewUser,
                )
            ) {
                // collect() suspends until the consent sync finishes, so the result is emitted
                // only afterwards.
                syncConsentState(Unit).collect()
            }
            // Tracked for every result, whatever its status, not just the two sign-in statuses
            // above.
            trackEvent(
                TrackEvent.Params(AnalyticEvent.USER_LOGGED_IN)
            ).collect()
            result
        }
    }
}
