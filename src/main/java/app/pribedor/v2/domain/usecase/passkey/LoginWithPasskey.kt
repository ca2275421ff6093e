/*
 * Signs in with a passkey as a cold flow: each challenge from beginLogin is turned into a
 * credential, finishLogin trades it for a token, and that token signs the user in; success or a
 * credential error is emitted as a PasskeySignInResult.
 */
package app.pribedor.v2.domain.usecase.passkey

import android.content.Context
import app.pribedor.network.api.model.AnalyticEvent
import app.pribedor.v2.data.model.signin.PasskeySignInResult
import app.pribedor.v2.data.repository.passkey.PasskeyRepository
import app.pribedor.v2.data.repository.user.UserRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import app.pribedor.v2.domain.usecase.analytics.TrackEvent
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import unnamed.PasskeyManager

class LoginWithPasskey @Inject constructor(
    @ApplicationContext private val context: Context,
    private val passkeyRepository: PasskeyRepository,
    internal val userRepository: UserRepository,
    private val trackEvent: TrackEvent
): ReturnUseCase<Unit, PasskeySignInResult>() {
    override suspend fun execute(params: Unit): Flow<PasskeySignInResult> = flow {
        // Created inside the flow body, so nothing runs until the returned flow is collected.
        val manager = PasskeyManager(context)
        passkeyRepository.beginLogin().collect {
            val result = manager.getCredential(it)
            // Exactly one branch emits per challenge, since on success exceptionOrNull below
            // returns null.
            if (result.isSuccess) {
                passkeyRepository.finishLogin(
                    it.sessionId, result.getOrThrow()
                ).collect { token ->
                    userRepository.signInWithToken(
                        token.token
                    ).collect { result ->
                        trackEvent(TrackEvent.Params(event = AnalyticEvent.USER_LOGGED_IN)).collect()
                        // The login event flow is collected to completion first, so tracking
                        // always precedes the success result.
                        emit(
                            PasskeySignInResult(
                                succeeded = true, signInResult = result
                            )
                        )
                    }
                }
            }
            // Only the credential step's error is wrapped here; errors thrown by the repository
            // flows propagate to the collector.
            result.exceptionOrNull()?.let { throwable ->
                emit(
                    PasskeySignInResult(
                        succeeded = false, error = throwable
                    )
                )
            }
        }
    }
}
