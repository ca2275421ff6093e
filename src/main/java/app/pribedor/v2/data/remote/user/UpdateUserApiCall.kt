/*
 * Holds the four optional profile fields and, when invoked on a DefaultApi, sends them as one
 * UpdateUserRequest through usersMinePut, returning the raw Retrofit response.
 */
package app.pribedor.v2.data.remote.user

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.UpdateUserRequest
import app.pribedor.network.api.model.User
import java.time.LocalDate
import retrofit2.Response

class UpdateUserApiCall(
    private val firstName: String?,
    private val lastName: String?,
    private val dateOfBirth: LocalDate?,
    private val email: String?
) {
    /**
     * Each field is forwarded unchanged, nulls included.
     */
    suspend operator fun invoke(api: DefaultApi): Response<User> {
        val request = UpdateUserRequest(
            firstName,
            lastName,
            dateOfBirth,
            email = email
        )
        return api.usersMinePut(request)
    }
}
