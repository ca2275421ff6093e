/*
 * Builds an update-user request that sets only the partner's nickname to the given value and sends
 * it through the API's users-mine PUT call.
 */
package app.pribedor.v2.data.remote.user

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.UpdateUserRequest
import app.pribedor.network.api.model.User
import retrofit2.Response

internal suspend fun updateNicknameRequest(
    api: DefaultApi,
    nickname: String,
): Response<User> {
    val updateUserRequest = UpdateUserRequest(partnersNickname = nickname)
    return api.usersMinePut(updateUserRequest)
}
