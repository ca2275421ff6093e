/*
 * Sealed hierarchy of five events: two carry no data, one carries an email string, and two carry a
 * DestinationsNavigator for moving between destinations.
 */
package app.pribedor.v2.presentation.signin.email.verify

import com.ramcosta.composedestinations.navigation.DestinationsNavigator

sealed class VerifyEmailEvent {
    data object ClearError : VerifyEmailEvent()
    data object ClearStoredSignInCode : VerifyEmailEvent()
    data class RequestSignInEmail(val email: String) : VerifyEmailEvent()
    data class ProcessSignInLink(val navigator: DestinationsNavigator) : VerifyEmailEvent()
    data class SubscribeDeepLinkChanges(val navigator: DestinationsNavigator) : VerifyEmailEvent()
}
