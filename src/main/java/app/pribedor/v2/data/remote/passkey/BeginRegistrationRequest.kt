/*
 * Starts passkey registration by calling the begin-register endpoint and returning the raw
 * Retrofit response.
 */
package app.pribedor.v2.data.remote.passkey

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.BeginRegister
import retrofit2.Response

internal suspend fun beginRegistrationRequest(api: DefaultApi): Response<BeginRegister> =
    api.passkeyRegisterBeginPost()
