/*
 * Wraps FirebaseAuth in suspend functions: each sign-in awaits the Firebase task and reports
 * success as whether the result carries a user. A lookup maps the sign-in methods registered for
 * an email to the app's CUPSignInProvider values.
 */
package app.pribedor.v2.data.remote.app

import app.pribedor.network.CUPNotSignedInException
import app.pribedor.network.CUPSignInProvider

import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.EmailAuthProvider
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider

import javax.inject.Inject

import kotlinx.coroutines.tasks.await

class FirebaseAuthService @Inject constructor(
    val auth: FirebaseAuth
) {
    suspend fun signInWithToken(token: String): Boolean {
        // await suspends until the Firebase task finishes; a failed task throws its exception
        // rather than returning false.
        val result = auth.signInWithCustomToken(token).await()
        return result.user != null
    }

    suspend fun signInWithCredential(authCredential: AuthCredential): Boolean {
        val result = auth.signInWithCredential(authCredential).await()
        return result.user != null
    }

    /**
     * Returns null when the email has no registered methods; otherwise only the first listed
     * method decides the result, and an unrecognized one throws CUPNotSignedInException instead of
     * returning null.
     */
    suspend fun signInProviderForEmail(email: String): CUPSignInProvider? {
        val result = auth.fetchSignInMethodsForEmail(email).await()
        val signInMethods = result.signInMethods
        return when {
            signInMethods.isNullOrEmpty() -> null
            else -> when (signInMethods.getOrNull(0)) {
                GoogleAuthProvider.GOOGLE_SIGN_IN_METHOD -> CUPSignInProvider.GOOGLE
                FacebookAuthProvider.PROVIDER_ID -> CUPSignInProvider.FACEBOOK
                EmailAuthProvider.EMAIL_PASSWORD_SIGN_IN_METHOD,
                EmailAuthProvider.EMAIL_LINK_SIGN_IN_METHOD -> CUPSignInProvider.EMAIL
                else -> null
            }?: throw CUPNotSignedInException("Unknown provider: ${signInMethods.getOrNull(0)}")
        }
    }

    suspend fun signOut() {
        auth.signOut()
    }
}
