/*
 * Signs the user out of the injected Google sign-in client, suspending until the sign-out task
 * finishes.
 */
package app.pribedor.v2.data.remote.app

import com.google.android.gms.auth.api.signin.GoogleSignInClient

import javax.inject.Inject

import kotlinx.coroutines.tasks.await

class GoogleService @Inject constructor(
    private val signInClient: GoogleSignInClient
) {
    suspend fun signOut() {
        signInClient.signOut().await()
    }
}
