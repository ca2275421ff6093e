/*
 * Builds an UpdateUserRequest carrying only the work shifts and the work-hours flag, and sends it
 * through the api's usersMinePut call, returning the raw Retrofit response.
 */
package app.pribedor.v2.data.remote.user

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.UpdateUserRequest
import app.pribedor.network.api.model.User
import app.pribedor.network.api.model.UserWorkShift
import retrofit2.Response

suspend fun updateWorkShiftsApiCall(
    api: DefaultApi,
    workShifts: List<UserWorkShift>,
    workHoursEnabled: Boolean,
): Response<User> {
    val data =
        UpdateUserRequest(
            workShifts = workShifts,
            workHoursEnabled = workHoursEnabled,
        )
    return api.usersMinePut(data)
}
