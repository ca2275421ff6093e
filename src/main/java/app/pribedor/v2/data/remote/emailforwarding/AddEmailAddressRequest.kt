/*
 * Wraps the email string in an AssociateEmailRequest, posts it through the API and returns the raw
 * Retrofit response typed as the address list.
 */
package app.pribedor.v2.data.remote.emailforwarding

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.AssociateEmailRequest
import app.pribedor.network.api.model.AssociatedEmailAddress
import retrofit2.Response

internal suspend fun DefaultApi.addEmailAddressRequest(
    email: String,
): Response<List<AssociatedEmailAddress>> = usersEmailAddressesPost(
    associateEmailRequest = AssociateEmailRequest(
        emailAddress = email,
    ),
)
