/*
 * Handles the consent screen's events. ClearError resets the state to a fresh Data value. A
 * consent event with terms accepted sets Loading, builds the SetConsentState flow from both flags
 * and hands it to call with a block that navigates to the sign-in root destination. State starts
 * as Data holding an empty ConsentViewState.
 */
package app.pribedor.v2.presentation.signin.consent

import app.pribedor.v2.domain.usecase.consent.SetConsentState
import app.pribedor.v2.navigation.navigateSafely
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.framework.MviViewModel
import com.ramcosta.composedestinations.generated.destinations.SignInRootDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import javax.inject.Inject

class ConsentViewModel @Inject constructor(
    private val setConsentState: SetConsentState,
) : MviViewModel<
        ConsentViewState,
        BaseViewState<ConsentViewState>,
        ConsentEvent
        >(BaseViewState.Data(ConsentViewState())) {

    override fun onTriggerEvent(eventType: ConsentEvent) {
        when (eventType) {
            is ConsentEvent.SetConsentState -> {
                setConsent(
                    eventType.navigator,
                    eventType.acceptedTerms,
                    eventType.receiveCommunications
                )
            }

            is ConsentEvent.ClearError -> {
                onClearError()
            }
        }
    }

    // This replaces any current state, including Loading, with a new Data value. ConsentViewState
    // has no fields, so the result matches the initial state.
    private fun onClearError() {
        safeLaunch {
            setState(BaseViewState.Data(value = ConsentViewState()))
        }
    }

    private fun setConsent(
        navigator: DestinationsNavigator,
        acceptedTerms: Boolean,
        receiveCommunications: Boolean,
    ) {
        safeLaunch {
            // With acceptedTerms false the coroutine returns before any setState, so the state
            // stays as it was, the use case is never invoked and no navigation happens.
            if (!acceptedTerms) {
                // Terms must be accepted
                return@safeLaunch
            }

            // Loading is set before the use case is invoked. The navigator taken from the event is
            // used only inside the block passed to call.
            setState(BaseViewState.Loading)
            val flow = setConsentState(
                SetConsentState.Params(
                    acceptedTerms = acceptedTerms,
                    receiveCommunications = receiveCommunications,
                )
            )
            call(flow) {
                navigator.navigateSafely(SignInRootDestination)
            }
        }
    }
}
