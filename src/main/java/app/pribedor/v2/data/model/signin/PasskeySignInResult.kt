/*
 * Carries a passkey sign-in outcome: a success flag, plus an optional result and an optional
 * error.
 */
package app.pribedor.v2.data.model.signin

data class PasskeySignInResult(
    val succeeded: Boolean,
    val signInResult: SignInResult? = null,
    val error: Throwable? = null
)
