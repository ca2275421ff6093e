/*
 * Handles the code-entry screen's events by sending each one to a handler that starts its work
 * through safeLaunch. Signing in sets a loading state and runs the sign-in use case on the IO
 * dispatcher. It then passes the result to SignInNavigator, together with the navigator taken from
 * the event. Clearing an error resets the state to data holding a fresh empty view state. Clearing
 * the stored code runs the deep-link clearing use case and ignores its result.
 */
package app.pribedor.v2.presentation.signin.email.code

import app.pribedor.v2.domain.usecase.app.ClearStoredDeepLink
import app.pribedor.v2.domain.usecase.signin.SignInWithCode
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.framework.MviViewModel
import app.pribedor.v2.presentation.signin.SignInNavigator
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@HiltViewModel
internal class EnterSignInCodeViewModel @Inject constructor(
    private val signInWithCode: SignInWithCode,
    private val clearStoredDeepLink: ClearStoredDeepLink,
) : MviViewModel<
    EnterSignInCodeViewState,
    BaseViewState<EnterSignInCodeViewState>,
    EnterSignInCodeEvent>(
    defaultState = BaseViewState.Data(
        value = EnterSignInCodeViewState(),
    ),
) {
    override fun onTriggerEvent(eventType: EnterSignInCodeEvent) {
        when (eventType) {
            is EnterSignInCodeEvent.SignInWithCode -> onSignInWithCode(eventType.code, eventType.navigator)
            is EnterSignInCodeEvent.ClearError -> onClearError()
            is EnterSignInCodeEvent.ClearStoredSignInCode -> onClearStoredSignInCode()
        }
    }

    private fun onClearStoredSignInCode() {
        // The result callback is empty, so success leads to no state change or navigation.
        safeLaunch { call(clearStoredDeepLink(Unit)) { } }
    }

    private fun onClearError() {
        safeLaunch { setState(BaseViewState.Data(EnterSignInCodeViewState())) }
    }

    private fun onSignInWithCode(code: String, navigator: DestinationsNavigator) {
        safeLaunch {
            // No later step in this handler replaces the loading state.
            setState(BaseViewState.Loading)
            withContext(Dispatchers.IO) {
                call(signInWithCode(SignInWithCode.Params(code))) { result ->
                    // Navigation for the result runs in its own coroutine
                    safeLaunch {
                        SignInNavigator.handleSignInResult(
                            result = result,
                            navigator = navigator,
                        )
                    }
                }
            }
        }
    }
}
