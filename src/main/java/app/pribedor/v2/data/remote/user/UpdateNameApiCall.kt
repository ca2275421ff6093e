/*
 * Packs a first and last name into an UpdateUserRequest and sends it through usersMinePut,
 * returning the raw Response.
 */
package app.pribedor.v2.data.remote.user

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.UpdateUserRequest
import app.pribedor.network.api.model.User
import retrofit2.Response

internal class UpdateNameApiCall(
      private val firstName: String,
      private val lastName: String) {
  suspend fun invoke(api: DefaultApi): Response<User> = api.usersMinePut(UpdateUserRequest(firstName, lastName))
}
