/*
 * Events the sign-in screen sends to its handler; those that can lead to another screen carry the
 * DestinationsNavigator to use, and SignInWithConnection also carries an optional token together
 * with its connection type.
 */
package app.pribedor.v2.presentation.signin

import app.pribedor.network.api.model.UserConnectionType

import com.ramcosta.composedestinations.navigation.DestinationsNavigator

sealed class SignInEvent {
    data object ScreenAppeared : SignInEvent()

    data object ClearError : SignInEvent()

    data class CheckIfGdpr(val navigator: DestinationsNavigator) : SignInEvent()

    data class SignInWithConnection(
        val token: String?,
        val connectionType: UserConnectionType,
        val navigator: DestinationsNavigator
    ) : SignInEvent()

    data class SignInError(val exception: Exception) : SignInEvent()

    data class LoginWithPasskeys(val navigator: DestinationsNavigator) : SignInEvent()
}
