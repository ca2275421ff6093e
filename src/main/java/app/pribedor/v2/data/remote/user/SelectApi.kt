package app.pribedor.v2.data.remote.user

import app.pribedor.network.api.DefaultApi
import app.pribedor.v2.data.remote.Service
import java.util.UUID

/**
 * Ensures a token first when auth is required, as makeRequestInternal does: a failure is only
 * reported through [onTokenFailed] and the API is still returned. [requestId] is not used here.
 */
internal suspend fun Service.selectApi(
    requiresAuth: Boolean,
    withAuth: Boolean,
    @Suppress("UNUSED_PARAMETER") requestId: String?,
    forceZipRequest: Boolean,
    refreshTokens: Boolean,
    token: String?,
    onTokenFailed: () -> Unit,
): DefaultApi {
    if (requiresAuth && !ensureToken(token)) onTokenFailed()
    return getDefaultApi(forceZipRequest, UUID.randomUUID().toString(), withAuth, refreshTokens, token)
}
