/*
 * Packs the code and email address into a VerifyCodeRequest and posts it through the api,
 * returning the raw Retrofit response without unwrapping its body.
 */
package app.pribedor.v2.data.remote.emailforwarding

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.AssociatedEmailAddress
import app.pribedor.network.api.model.VerifyCodeRequest

import retrofit2.Response

internal suspend fun verifyEmailAddressRequest(
    api: DefaultApi,
    code: String,
    emailAddress: String,
): Response<List<AssociatedEmailAddress>> = api.usersEmailAddressesVerifyPost(
    VerifyCodeRequest(
        code,
        emailAddress,
    ),
)
