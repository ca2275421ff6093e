/*
 * Starts passkey login by calling the begin-login endpoint and returning the raw Retrofit response
 * unchanged.
 */
package app.pribedor.v2.data.remote.passkey

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.BeginLogin
import retrofit2.Response

internal suspend fun beginLoginRequest(api: DefaultApi): Response<BeginLogin> =
    api.passkeyLoginBeginPost()
