/*
 * Produces one Firebase ID token as a single-value flow. It refreshes the token through the app
 * state repository when the caller asks, when auth is not initialized, or when the stored token is
 * missing or its JWT expiry has passed. If it still has no token, it asks the repository to reload
 * the user, throttled by a mutex and timestamp kept in the companion object and so shared by every
 * instance. The emitted value can be null.
 */
package app.pribedor.v2.domain.usecase.app

import app.pribedor.v2.data.repository.app.AppStateRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import com.auth0.jwt.JWT
import java.time.Instant
import java.util.concurrent.atomic.AtomicLong
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber

class GetFirebaseToken @Inject constructor(
	private val appStateRepository: AppStateRepository,
) : ReturnUseCase<GetFirebaseToken.Params, String?>() {
	companion object {
		private val reloadMutex = Mutex()

		private const val MinReloadThreshold = 2500

		/**
		 * Starts at zero, so the first call with a null token always reloads; after a reload at
		 * 10000 ms, a call at 11000 ms sees 1000, which is not above 2500, and skips.
		 */
		private val lastReloadedAt = AtomicLong(0)
	}

	override suspend fun execute(params: Params): Flow<String?> = flow {
		if (params.refresh) appStateRepository.refreshFirebaseToken()

		val user = appStateRepository.firebaseUser(false)
		if (!user.authInitialized) {
			Timber.tag("GetFirebaseToken").w("user not initialized, trying refresh")
			appStateRepository.refreshFirebaseToken()
		}

		var firebaseToken = appStateRepository.firebaseToken()
		if (firebaseToken == null || JWT.decode(firebaseToken).expiresAtAsInstant.isBefore(Instant.now()))
			firebaseToken = appStateRepository.refreshFirebaseToken()

		// Without a token, reload the user, but no more often than the threshold allows
		reloadMutex.withLock {
			if (firebaseToken == null && System.currentTimeMillis() - lastReloadedAt.get() > MinReloadThreshold) {
				lastReloadedAt.set(System.currentTimeMillis())
				appStateRepository.reloadFirebaseUser()
			}
		}

		emit(firebaseToken)
	}

	data class Params(
		val refresh: Boolean,
	)
}
