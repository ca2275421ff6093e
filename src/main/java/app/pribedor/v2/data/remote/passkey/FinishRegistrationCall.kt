/*
 * Wraps the finish step of passkey registration so a DefaultApi instance can be supplied later,
 * returning the raw Retrofit response.
 */
package app.pribedor.v2.data.remote.passkey

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.FinishRegisterRequest
import app.pribedor.network.api.model.Success
import retrofit2.Response

private class FinishRegistrationCall(
    private val finishRegisterRequest: FinishRegisterRequest,
) {
    suspend operator fun invoke(api: DefaultApi): Response<Success> = api.passkeyRegisterFinishPost(finishRegisterRequest)
}
