/*
 * Wraps the given notification settings in an update request body and sends it through
 * usersMinePut, returning the raw Retrofit response so the caller decides how to handle its
 * status.
 */
package app.pribedor.v2.data.remote.user

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.UpdateUserNotificationSetting
import app.pribedor.network.api.model.UpdateUserRequest
import app.pribedor.network.api.model.User
import retrofit2.Response

/**
 * Updates this user's notification settings.
 */
internal class UpdateNotificationSettingsCall(
    private val notificationSettings: List<UpdateUserNotificationSetting>,
) {

    suspend operator fun invoke(api: DefaultApi): Response<User> {
        val body = UpdateUserRequest(
            notificationSettings = notificationSettings,
        )
        return api.usersMinePut(body)
    }
}
