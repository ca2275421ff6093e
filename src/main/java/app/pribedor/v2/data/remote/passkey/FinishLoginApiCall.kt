/*
 * Wraps the passkey finish-login call as an invoke extension on DefaultApi that posts the request
 * object given at construction.
 */
package app.pribedor.v2.data.remote.passkey

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.FinishLoginRequest
import app.pribedor.network.api.model.UserAuthToken

import retrofit2.Response

class FinishLoginApiCall(private val finishLoginRequest: FinishLoginRequest) {
    suspend operator fun DefaultApi.invoke(): Response<UserAuthToken> {
        return passkeyLoginFinishPost(finishLoginRequest)
    }
}
