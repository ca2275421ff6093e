/*
 * Consent screen events: clearing the error, or submitting both checkbox values together with the
 * navigator to use.
 */
package app.pribedor.v2.presentation.signin.consent

import com.ramcosta.composedestinations.navigation.DestinationsNavigator

sealed class ConsentEvent {

    object ClearError : ConsentEvent()

    data class SetConsentState(
        val navigator: DestinationsNavigator,
        val acceptedTerms: Boolean,
        val receiveCommunications: Boolean,
    ) : ConsentEvent()
}
