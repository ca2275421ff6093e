/*
 * Signs a user in with a connection token and type through the user repository, and for each
 * emitted result syncs consent if someone signed in and logs a login event before passing the
 * result on unchanged.
 */
package app.pribedor.v2.domain.usecase.signin

import app.pribedor.network.api.model.AnalyticEvent
import app.pribedor.network.api.model.UserConnectionType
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

class SignInWithUserConnection @Inject constructor(
    internal val repository: UserRepository,
    internal val syncConsentState: SyncConsentState,
    private val trackEvent: TrackEvent,
    private val fetchUser: FetchUser,
) : ReturnUseCase<SignInWithUserConnection.Params, SignInResult>() {

    data class Params(
        val token: String,
        val connectionType: UserConnectionType,
    )

    override suspend fun execute(params: Params): Flow<SignInResult> {
        return repository.signInWithUserConnection(params.token, params.connectionType)
            .map {
                when (it.status) {
                    // Consent is only synced once a user is actually signed in
                    SignInResult.SignInStatus.SignInExistingUser,
                    SignInResult.SignInStatus.SignedInNewUser,
                    -> {
                        // collect() suspends until the consent flow completes, so the result is
                        // not emitted before syncing ends, and an exception from it ends this
                        // flow.
                        syncConsentState(Unit).collect()
                    }

                    else -> {}
                }
                // Runs for every status, even when nobody was signed in, and always after any
                // consent sync.
                trackEvent(TrackEvent.Params(AnalyticEvent.USER_LOGGED_IN)).collect()
                it
            }
    }
}
