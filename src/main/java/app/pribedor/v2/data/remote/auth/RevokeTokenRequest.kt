/*
 * Exposes the token-revoke endpoint as a suspend extension that returns the raw Retrofit response.
 */
package app.pribedor.v2.data.remote.auth

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.Success
import java.util.UUID
import retrofit2.Response

internal suspend fun DefaultApi.revokeTokenRequest(id: UUID): Response<Success> {
    return authTokenIdRevokeDelete(id)
}
