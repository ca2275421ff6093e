/*
 * Wraps the given date frequency rule, which may be null, in an UpdateUserRequest and sends it
 * through usersMinePut, returning the raw Retrofit response.
 */
package app.pribedor.v2.data.remote.user

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.UpdateUserRequest
import app.pribedor.network.api.model.User
import retrofit2.Response

internal suspend inline fun DefaultApi.updateDateFrequencyRuleRequest(frequencyRuleToUpdate: String?): Response<User> {
    val updateUserRequestParams = UpdateUserRequest(
        dateFrequencyRule = frequencyRuleToUpdate
    )

    return usersMinePut(
        updateUserRequestParams,
    )
}
