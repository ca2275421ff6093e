/*
 * Sends a delete for the associated email address with the given id and returns the raw Retrofit
 * response typed as an address list.
 */
package app.pribedor.v2.data.remote.emailforwarding

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.AssociatedEmailAddress
import retrofit2.Response
import java.util.UUID

internal suspend fun DefaultApi.deleteEmailAddressRequest(
    id: UUID,
): Response<List<AssociatedEmailAddress>> = usersEmailAddressesIdDelete(
    id = id,
)
