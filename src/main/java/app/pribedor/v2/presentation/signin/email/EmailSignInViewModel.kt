/*
 * Drives the email sign-in screen. A request event sets Loading, builds the RequestSignInEmail
 * flow for the given address and passes it to call. That call's block navigates to the
 * verify-email destination with the same email, then resets the state to a fresh Data value.
 * ClearError also resets to a fresh Data value, discarding whatever state was there.
 */
package app.pribedor.v2.presentation.signin.email

import app.pribedor.v2.domain.usecase.signin.RequestSignInEmail
import app.pribedor.v2.navigation.navigateSafely
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.framework.MviViewModel
import com.ramcosta.composedestinations.generated.destinations.VerifyEmailRootDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import javax.inject.Inject

class EmailSignInViewModel @Inject constructor(
    private val requestSignInEmail: RequestSignInEmail,
) : MviViewModel<
        EmailSignInViewState,
        BaseViewState<EmailSignInViewState>,
        EmailSignInEvent
        >(BaseViewState.Data(EmailSignInViewState())) {

    override fun onTriggerEvent(eventType: EmailSignInEvent) {
        when (eventType) {
            is EmailSignInEvent.RequestSignInEmail -> {
                requestEmail(eventType.email, eventType.navigator)
            }

            is EmailSignInEvent.ClearError -> {
                onClearError()
            }
        }
    }

    private fun onClearError() {
        safeLaunch {
            setState(BaseViewState.Data(value = EmailSignInViewState()))
        }
    }

    private fun requestEmail(email: String, navigator: DestinationsNavigator) {
        safeIOLaunch {
            setState(BaseViewState.Loading)
            val flow = requestSignInEmail(RequestSignInEmail.Params(email))
            call(flow) {
                // The email becomes the destination's argument. The Data reset comes after the
                // navigation call, so Loading is replaced once this block runs.
                navigator.navigateSafely(VerifyEmailRootDestination(email))
                setState(BaseViewState.Data(EmailSignInViewState()))
            }
        }
    }
}
