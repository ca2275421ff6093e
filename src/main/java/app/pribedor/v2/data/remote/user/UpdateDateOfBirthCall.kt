/*
 * Wraps the date of birth in an update-user request and sends it through usersMinePut, returning
 * the raw Retrofit response.
 */
package app.pribedor.v2.data.remote.user

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.UpdateUserRequest
import app.pribedor.network.api.model.User
import java.time.LocalDate
import retrofit2.Response

internal suspend fun DefaultApi.updateDateOfBirthCall(
	dob: LocalDate,
): Response<User> = usersMinePut(
	updateUserRequest = UpdateUserRequest(dateOfBirth = dob)
)
