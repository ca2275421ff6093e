/*
 * Issues the user email-addresses GET through the given DefaultApi and returns the raw Retrofit
 * response.
 */
package app.pribedor.v2.data.remote.emailforwarding

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.AssociatedEmailAddress
import retrofit2.Response

class EmailAddressesApiCall {
    suspend operator fun invoke(api: DefaultApi): Response<List<AssociatedEmailAddress>> = api.usersEmailAddressesGet()
}
