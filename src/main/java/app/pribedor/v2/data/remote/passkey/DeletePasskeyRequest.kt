package app.pribedor.v2.data.remote.passkey

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.Success
import java.util.UUID
import retrofit2.Response

/**
 * Deletes the passkey credential with the given id.
 */
internal suspend fun DefaultApi.deletePasskeyRequest(userCredentialId: UUID): Response<Success> {
    // Returns the raw Retrofit response; status checks are left to the caller.
    return passkeyUserCredentialIdDelete(userCredentialId)
}
