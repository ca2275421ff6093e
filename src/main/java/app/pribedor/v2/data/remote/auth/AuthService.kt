/*
 * Exposes three token calls as flows through the inherited performRequestAsFlow, which differ only
 * in the auth, refresh and token arguments they pass. Each response Token is then mapped onto the
 * app's own model. Only fetchRefreshToken passes an explicit token.
 */
package app.pribedor.v2.data.remote.auth

import app.pribedor.network.api.model.Token
import app.pribedor.v2.data.model.auth.AccessToken
import app.pribedor.v2.data.model.auth.RefreshToken
import app.pribedor.v2.data.remote.Service
import app.pribedor.v2.data.remote.ServiceHelper
import dagger.Lazy
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class AuthService @Inject constructor(helper: Lazy<ServiceHelper>) : Service(helper) {

    // The given token authenticates the request itself, so the request lambda captures nothing.
    suspend fun fetchRefreshToken(token: String): Flow<RefreshToken> = performRequestAsFlow(
        requestId = null,
        requiresAuth = true,
        withAuth = true,
        forceZipRequest = false,
        refreshTokens = false,
        token = token,
    ) {
        authRefreshTokenPost()
    }.map { refreshToken: Token ->
        RefreshToken(
            refreshToken.id,
            refreshToken.token,
            refreshToken.expiresAt,
        )
    }

    /**
     * A Token with no parentId gets a freshly generated random UUID in the mapping below, so
     * collecting twice yields different parent ids.
     */
    suspend fun fetchAccessToken(refreshToken: String): Flow<AccessToken> = performRequestAsFlow(
        requestId = null,
        requiresAuth = false,
        withAuth = false,
        forceZipRequest = false,
        refreshTokens = true,
        token = null,
    ) {
        // The refresh token goes into the request built from the lambda's receiver, since this
        // call sends no auth.
        fetchAccessTokenRequest(this, refreshToken)
    }.map { token: Token ->
        AccessToken(
            token.id,
            token.token,
            token.parentId ?: java.util.UUID.randomUUID(),
            token.expiresAt,
            token.supportToken,
        )
    }

    suspend fun revokeToken(id: java.util.UUID): Flow<Unit> = performRequestAsFlow(
        requestId = null,
        requiresAuth = true,
        withAuth = true,
        forceZipRequest = false,
        refreshTokens = true,
        token = null,
    ) {
        // The empty map below discards the response, so collectors learn only that the call
        // emitted.
        revokeTokenRequest(id)
    }.map { }
}
