/*
 * Attaches the injected listener to FirebaseAuth when the flow is collected, then emits Unit.
 */
package app.pribedor.v2.domain.usecase.app

import app.pribedor.v2.domain.usecase.ReturnUseCase
import com.google.firebase.auth.FirebaseAuth
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class RegisterFirebaseAuthListener
    @Inject
    constructor(
        private val firebaseAuth: FirebaseAuth,
        private val authListener: FirebaseAuthenticationListener,
    ) : ReturnUseCase<Unit, Unit>() {
        override suspend fun execute(params: Unit): Flow<Unit> =
            flow {
                // Removing the listener first means repeated collections leave at most one
                // registration of it.
                firebaseAuth.removeAuthStateListener(authListener)
                firebaseAuth.addAuthStateListener(authListener)
                emit(Unit)
            }
    }
