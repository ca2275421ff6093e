/*
 * Lists the events the code-entry screen sends to its view model, which handles each subtype.
 */
package app.pribedor.v2.presentation.signin.email.code

import com.ramcosta.composedestinations.navigation.DestinationsNavigator

sealed class EnterSignInCodeEvent {
    /**
     * Carries the navigator so the view model can route once sign-in returns.
     */
    internal data class SignInWithCode(
        val code: String,
        val navigator: DestinationsNavigator,
    ) : EnterSignInCodeEvent()

    internal object ClearError : EnterSignInCodeEvent()
    internal object ClearStoredSignInCode : EnterSignInCodeEvent()
}
