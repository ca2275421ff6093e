/*
 * Handles the sign-in screen's events: passkey login, sign-in with a token from a user connection,
 * a GDPR consent check, and clearing errors. Each event handler launches its own coroutine, sets
 * Loading first where it does network work, and then either navigates or publishes a Data or Error
 * state. The first field of SignInViewState carries a flow of the provider tied to a sign-in
 * collision: errors are cleared by replacing it with a flow of null, and a collision fills it with
 * the provider found for the email.
 */
package app.pribedor.v2.presentation.signin

import app.pribedor.R
import app.pribedor.network.CUPSignInProvider
import app.pribedor.network.api.model.UserConnectionType
import app.pribedor.v2.data.model.signin.SignInResult
import app.pribedor.v2.domain.usecase.app.EvictCachedImage
import app.pribedor.v2.domain.usecase.consent.GetConsentState
import app.pribedor.v2.domain.usecase.consent.IsGdpr
import app.pribedor.v2.domain.usecase.passkey.LoginWithPasskey
import app.pribedor.v2.domain.usecase.signin.GetProviderFromEmail
import app.pribedor.v2.domain.usecase.signin.SignInWithCode
import app.pribedor.v2.domain.usecase.signin.SignInWithUserConnection
import app.pribedor.v2.navigation.navigateSafely
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.framework.ErrorHandler
import app.pribedor.v2.presentation.framework.MviViewModel

import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.ramcosta.composedestinations.generated.destinations.ConsentRootDestination
import com.ramcosta.composedestinations.generated.destinations.EnterYourNameRootDestination
import com.ramcosta.composedestinations.generated.destinations.HomescreenRootDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

/**
 * Starts in Loading, so the screen shows progress until an event such as CheckIfGdpr publishes a
 * Data state; gso is the only public dependency.
 */
@HiltViewModel
class SignInViewModel @Inject constructor(
    private val signInWithCode: SignInWithCode,
    private val signInWithUserConnection: SignInWithUserConnection,
    private val getProviderFromEmail: GetProviderFromEmail,
    private val isGdpr: IsGdpr,
    private val getConsentState: GetConsentState,
    val gso: GoogleSignInOptions,
    private val evictCachedImage: EvictCachedImage,
    private val loginWithPasskey: LoginWithPasskey,
) : MviViewModel<SignInViewState, BaseViewState<SignInViewState>, SignInEvent>(BaseViewState.Loading) {

    /**
     * The when is exhaustive over SignInEvent, so adding an event type means adding a branch here.
     */
    override fun onTriggerEvent(eventType: SignInEvent) {
        when (eventType) {
            is SignInEvent.CheckIfGdpr -> checkIfGdpr(eventType.navigator)
            is SignInEvent.SignInWithConnection -> {
                onSignIn(
                    eventType.token,
                    eventType.connectionType,
                    eventType.navigator,
                )
            }
            is SignInEvent.ClearError -> onClearError()
            is SignInEvent.SignInError -> onSignInError(eventType.exception)
            is SignInEvent.ScreenAppeared -> onScreenAppeared()
            is SignInEvent.LoginWithPasskeys -> onLoginWithPasskey(eventType.navigator)
        }
    }

    private fun onLoginWithPasskey(navigator: DestinationsNavigator) {
        safeLaunch {
            setState(BaseViewState.Loading)
            // The passkey flow is collected on Dispatchers.IO; setState is called from that
            // context too.
            withContext(Dispatchers.IO) {
                loginWithPasskey(Unit)
                    .catch {
                        // Any error from the passkey flow shows a notification and returns to a
                        // fresh default state instead of an error screen.
                        showNotification(messageId = R.string.something_went_wrong_passkeys)
                        setState(BaseViewState.Data(SignInViewState()))
                    }
                    .collect {
                        // A result that did not succeed discards any earlier Data and shows the
                        // default state; a successful one leaves the state at Loading while
                        // SignInNavigator handles navigation.
                        if (it.succeeded) {
                            SignInNavigator.handleSignInResult(it.signInResult, navigator)
                        } else {
                            setState(BaseViewState.Data(SignInViewState()))
                        }
                    }
            }
        }
    }

    private fun onSignInError(exception: Exception) {
        safeLaunch {
            setState(BaseViewState.Error(exception))
        }
    }

    private fun checkIfGdpr(navigator: DestinationsNavigator) {
        safeLaunch {
            setState(BaseViewState.Loading)
            // Consent state is only looked up where GDPR applies
            val flow = isGdpr(Unit).flatMapLatest { isGdpr ->
                if (!isGdpr) {
                    flowOf(null)
                } else {
                    getConsentState(Unit)
                }
            }

            flow.catch { e ->
                handleError(e, ErrorHandler.ErrorScreen)
            }.collect {
                // A null acceptedTerms counts as not accepted, so both false and null go to the
                // consent screen; a null item, meaning GDPR does not apply, always shows the
                // sign-in form.
                if (it != null && it.acceptedTerms != true) {
                    navigator.navigateSafely(ConsentRootDestination)
                } else {
                    setState(BaseViewState.Data(SignInViewState()))
                }
            }
        }
    }

    private fun onClearError() {
        safeLaunch {
            // Only an existing Data state keeps its other fields; from Loading or Error the state
            // becomes a fresh default.
            if (uiState.value is BaseViewState.Data) {
                val data = (uiState.value as BaseViewState.Data).value
                // Passes a flow of null as the first copy argument, which clears the collision
                // provider while keeping the rest of the state.
                setState(BaseViewState.Data(data.copy(flowOf(null))))
            } else {
                setState(BaseViewState.Data(SignInViewState()))
            }
        }
    }

    private fun onSignIn(
        token: String?,
        connectionType: UserConnectionType?,
        navigator: DestinationsNavigator,
    ) {
        safeIOLaunch {
            setState(BaseViewState.Loading)

            // If either the token or the connection type is null, the state becomes Error and no
            // sign-in call is made.
            if (token == null || connectionType == null) {
                setState(BaseViewState.Error(RuntimeException("token is null")))
                return@safeIOLaunch
            }

            val flow = signInWithUserConnection(
                SignInWithUserConnection.Params(
                    token = token,
                    connectionType = connectionType,
                ),
            )

            flow.collect { result ->
                when (result.status) {
                    // Both navigation branches leave the state at Loading, since the screen is
                    // being replaced.
                    SignInResult.SignInStatus.SignedInNewUser -> {
                        navigator.navigateSafely(EnterYourNameRootDestination)
                    }
                    SignInResult.SignInStatus.SignInExistingUser -> {
                        navigator.navigateSafely(HomescreenRootDestination)
                    }
                    SignInResult.SignInStatus.SignInCollision -> {
                        // A collision starts a separate coroutine, so this collect keeps going
                        // without waiting for the provider lookup.
                        onSignInCollision(result.email)
                    }
                }
            }
        }
    }

    private fun onSignInCollision(email: String?) {
        safeLaunch {
            // A null email throws inside safeLaunch before any lookup is made.
            if (email === null) throw RuntimeException("sign in collision with null email")

            call(
                flow = getProviderFromEmail(
                    GetProviderFromEmail.Params(
                        email = email,
                    ),
                ),
            ) { value: CUPSignInProvider ->
                val state = dataStateOr(SignInViewState())
                setState(
                    BaseViewState.Data(
                        state.copy(flowOf(value)),
                    ),
                )
            }
        }
    }

    private fun onScreenAppeared() {
        safeLaunch {
            // The evict-image call runs each time the screen appears, and ErrorHandler.Ignore
            // keeps any failure from changing the state.
            call(
                flow = evictCachedImage(
                    EvictCachedImage.Params(
                        url = "https://api.app.example/api/v2/date_planner/image",
                    ),
                ),
                errorHandler = ErrorHandler.Ignore,
            )
        }
    }
}
