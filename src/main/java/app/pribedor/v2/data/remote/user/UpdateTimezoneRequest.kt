package app.pribedor.v2.data.remote.user

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.UpdateUserRequest
import app.pribedor.network.api.model.User
import retrofit2.Response

/** Updates only the timezone of the signed-in user. */
internal fun updateTimezoneRequest(timezone: String): suspend DefaultApi.() -> Response<User> =
    {
        usersMinePut(
            updateUserRequest =
                UpdateUserRequest(
                    timezone = timezone,
                ),
        )
    }
