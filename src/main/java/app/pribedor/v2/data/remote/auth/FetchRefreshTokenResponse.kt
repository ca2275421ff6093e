/*
 * Calls the refresh-token POST endpoint and returns its raw Response.
 */
package app.pribedor.v2.data.remote.auth

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.Token
import retrofit2.Response

internal suspend fun DefaultApi.fetchRefreshTokenResponse(): Response<Token> =
    authRefreshTokenPost()
