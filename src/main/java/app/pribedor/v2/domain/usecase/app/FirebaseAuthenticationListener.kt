/*
 * Reacts to Firebase Auth state changes by reloading the stored app user for the current Firebase
 * uid, then publishing the Firebase user to the app state repository.
 */
package app.pribedor.v2.domain.usecase.app

import app.pribedor.v2.data.repository.app.AppStateRepository
import app.pribedor.v2.data.repository.user.UserRepository
import com.google.firebase.auth.FirebaseAuth
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class FirebaseAuthenticationListener @Inject constructor(
    val appStateRepository: AppStateRepository,
    private val userRepository: UserRepository,
) : FirebaseAuth.AuthStateListener {
    override fun onAuthStateChanged(auth: FirebaseAuth) {
        // Each callback starts its own IO coroutine and returns at once, so work from quick
        // successive changes can overlap.
        CoroutineScope(Dispatchers.IO).launch {
            Timber.tag("FirebaseAuthenticationListener")
                .i("got user auth change ${auth.currentUser?.uid}")
            try {
                // The uid is null when no one is signed in, and it is passed on as null.
                userRepository.fetchStoredUser(externalId = auth.currentUser?.uid)
                userRepository.user()
            } catch (t: Throwable) {
                Timber.tag("FirebaseAuthenticationListener").e(
                    t,
                    "failed to fetch stored user"
                )
            }
            // This runs after the fetch whether it succeeded or failed, since failures are only
            // logged above.
            appStateRepository.updateFirebaseUser(auth.currentUser)
        }
    }
}
