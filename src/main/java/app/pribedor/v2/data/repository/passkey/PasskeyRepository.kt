/*
 * Forwards passkey registration, login and deletion requests to the injected PasskeyService and
 * returns its flows unchanged. It holds no state, and passes the session UUID and response string
 * of each finish call straight through.
 */
package app.pribedor.v2.data.repository.passkey

import app.pribedor.network.api.model.BeginLogin
import app.pribedor.network.api.model.BeginRegister
import app.pribedor.network.api.model.Success
import app.pribedor.network.api.model.UserAuthToken
import app.pribedor.v2.data.remote.passkey.PasskeyService
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class PasskeyRepository @Inject constructor(
    val service: PasskeyService
) {
    /**
     * map { it } transforms nothing: emissions, completion and errors come straight from the
     * service flow.
     */
    suspend fun beginRegistration(): Flow<BeginRegister> =
        service.beginRegistration().map { it }

    suspend fun finishRegistration(sessionId: UUID, response: String): Flow<Success> =
        service.finishRegistration(sessionId, response).map { it }

    suspend fun beginLogin(): Flow<BeginLogin> =
        service.beginLogin().map { it }

    /**
     * Unlike finishRegistration, this call emits a UserAuthToken rather than Success.
     */
    suspend fun finishLogin(sessionId: UUID, response: String): Flow<UserAuthToken> =
        service.finishLogin(sessionId, response).map { it }

    suspend fun deletePasskey(userCredentialId: UUID): Flow<Success> =
        service.deletePasskey(userCredentialId).map { it }

}
