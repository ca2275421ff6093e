/*
 * Decodes a JWT string into an AccessToken and hands it to the auth repository, carrying over any
 * support token already held by the current or stored token. Empty tokens, undecodable tokens and
 * calls made while another save holds the shared lock return without saving or throwing.
 */
package app.pribedor.v2.domain.usecase.auth

import app.pribedor.v2.data.model.auth.AccessToken
import app.pribedor.v2.data.repository.auth.AuthRepository
import app.pribedor.v2.domain.usecase.SimpleSafeUseCase
import com.auth0.jwt.JWT
import java.time.OffsetDateTime
import java.time.ZoneId
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber

class SaveAccessToken @Inject constructor(
    private val authRepository: AuthRepository,
) : SimpleSafeUseCase<String, Unit>() {

    override suspend fun execute(token: String) {
        if (token == "") return
        if (mtx.isLocked) return

        val jwt = try {
            JWT.decode(token)
        } catch (e: Throwable) {
            Timber.tag("SaveAccessToken").w(e, "failed to save access token")
            return
        }

        // A missing id claim gets a fresh random UUID, but a present id that is not a valid UUID
        // makes UUID.fromString throw, and that is not caught here; the same holds for parentId
        // below.
        val id = jwt.claims["id"]?.asString()?.let { UUID.fromString(it) }
            ?: UUID.randomUUID()
        val expiry = OffsetDateTime.ofInstant(jwt.expiresAtAsInstant, ZoneId.systemDefault())
        val userId = jwt.claims["parentId"]?.asString()?.let { UUID.fromString(it) }
            ?: UUID.randomUUID()

        // check if supportToken is set & persist that
        val supportToken = authRepository.accessToken()?.supportToken
            ?: authRepository.storedAccessToken()?.supportToken

        // update access token
        val accessToken = AccessToken(id, token, userId, expiry, supportToken)
        // Only the repository write runs under the shared lock; decoding and the support-token
        // lookup happen before it, outside the lock.
        mtx.withLock { authRepository.updateAccessToken(accessToken) }
    }

    companion object {
        // shared across instances so concurrent saves are skipped while one is in progress
        private val mtx = Mutex()
    }
}
