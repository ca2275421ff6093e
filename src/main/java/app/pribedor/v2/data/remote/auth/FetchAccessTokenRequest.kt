/*
 * Wraps a refresh token in a CreateAccessTokenRequest and posts it, returning the raw Retrofit
 * response so its status stays available.
 */
package app.pribedor.v2.data.remote.auth

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.CreateAccessTokenRequest
import app.pribedor.network.api.model.Token
import retrofit2.Response

internal suspend fun fetchAccessTokenRequest(
    api: DefaultApi,
    refreshToken: String,
): Response<Token> {
    val request = CreateAccessTokenRequest(refreshToken)
    return api.authAccessTokenPost(request)
}
