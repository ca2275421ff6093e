/*
 * Sends a user update request built from the given calendar configuration state through
 * usersMinePut.
 */
package app.pribedor.v2.data.remote.user

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.UpdateUserRequest
import app.pribedor.network.api.model.UserCalendarConfigurationState

internal suspend fun DefaultApi.updateCalendarConfigurationCall(state: UserCalendarConfigurationState) =
    usersMinePut(
        UpdateUserRequest(
            calendarConfigurationState = state,
        ),
    )
