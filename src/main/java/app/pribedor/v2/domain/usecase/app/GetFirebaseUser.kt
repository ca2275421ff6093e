/*
 * Returns the app's Firebase user wrapper as a single-value flow, first waiting for the
 * repository's current value. When that holds no Firebase user, it refreshes the token, reads the
 * current user, and reloads once if none is found. A user found this way has its stored profile
 * fetched and is then written back into the app state.
 */
package app.pribedor.v2.domain.usecase.app

import app.pribedor.v2.data.model.app.AppFirebaseUser
import app.pribedor.v2.data.repository.app.AppStateRepository
import app.pribedor.v2.data.repository.user.UserRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber

class GetFirebaseUser @Inject constructor(
    private val appStateRepository: AppStateRepository,
    private val userRepository: UserRepository,
) : ReturnUseCase<Unit, AppFirebaseUser>() {

    override suspend fun execute(params: Unit): Flow<AppFirebaseUser> = flow {
        val user = appStateRepository.firebaseUser(noWait = false)
        if (user.firebaseUser == null) {
            Timber.tag("GetFirebaseUser").i("user not initialized, trying refresh...")
            appStateRepository.refreshFirebaseToken()

            var firebaseUser = appStateRepository.currentFirebaseUser()
            if (firebaseUser == null) {
                appStateRepository.reloadFirebaseUser()
                firebaseUser = appStateRepository.currentFirebaseUser()
            }

            // If both reads find no user, nothing is stored and the emit below returns the
            // unchanged wrapper.
            if (firebaseUser != null) {
                userRepository.fetchStoredUser(firebaseUser.uid)
                userRepository.user()
                appStateRepository.updateFirebaseUser(firebaseUser)
            }
        }

        // Always emits, read without waiting, whether or not recovery found a user.
        emit(appStateRepository.firebaseUser(noWait = true))
    }
}
