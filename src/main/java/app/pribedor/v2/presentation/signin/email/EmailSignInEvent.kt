/*
 * Defines the two events EmailSignInViewModel handles: clearing the error, and requesting a
 * sign-in email along with the navigator to use afterwards.
 */
package app.pribedor.v2.presentation.signin.email

import com.ramcosta.composedestinations.navigation.DestinationsNavigator

sealed class EmailSignInEvent {
    object ClearError : EmailSignInEvent()

    data class RequestSignInEmail(
        val email: String,
        val navigator: DestinationsNavigator,
    ) : EmailSignInEvent()
}
