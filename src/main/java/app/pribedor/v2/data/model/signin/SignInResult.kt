/*
 * Pairs a sign-in status with an email that stays null unless supplied.
 */
package app.pribedor.v2.data.model.signin

data class SignInResult(
    val status: SignInStatus,
    val email: String? = null
) {
    enum class SignInStatus {
        SignedInNewUser,
        SignInExistingUser,
        SignInCollision
    }
}
