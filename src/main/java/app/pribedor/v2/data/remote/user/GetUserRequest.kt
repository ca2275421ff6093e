/*
 * Exposes usersMineGet on DefaultApi as an extension invoke returning the Retrofit response.
 */
package app.pribedor.v2.data.remote.user

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.User

import retrofit2.Response

internal class GetUserRequest {
    suspend operator fun DefaultApi.invoke(): Response<User> = usersMineGet()
}
