/*
 * Builds an UpdateUserRequest with just reviewedApp given, sends it via usersMinePut and returns
 * the raw Retrofit response unchecked.
 */
package app.pribedor.v2.data.remote.user

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.UpdateUserRequest
import app.pribedor.network.api.model.User
import retrofit2.Response

internal suspend fun DefaultApi.updateReviewedAppRequest(withReviewedApp: Boolean): Response<User> {
	val request = UpdateUserRequest(
		reviewedApp = withReviewedApp
	)
	
	return usersMinePut(request)
}
