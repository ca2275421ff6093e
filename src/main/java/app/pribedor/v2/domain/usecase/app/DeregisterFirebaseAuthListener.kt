/*
 * Defines a use case that unregisters the injected authentication listener from Firebase Auth,
 * then emits a single Unit once removal is done.
 */
package app.pribedor.v2.domain.usecase.app

import app.pribedor.v2.domain.usecase.ReturnUseCase
import com.google.firebase.auth.FirebaseAuth
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class DeregisterFirebaseAuthListener @Inject constructor(
    private val firebaseAuth: FirebaseAuth,
    private val authListener: FirebaseAuthenticationListener,
) : ReturnUseCase<Unit, Unit>() {

    override suspend fun execute(params: Unit): Flow<Unit> = flow {
        // Only the instance passed here is removed, so it must be the one that was registered.
        firebaseAuth.removeAuthStateListener(authListener)
        emit(Unit)
    }
}
