/*
 * Lists the events the notification settings screen can send. Because the class is sealed, a when
 * over them can be exhaustive. Some events carry a Context, a CoroutineScope, or a setting type
 * with its new enabled value.
 */
package app.pribedor.v2.presentation.more.notifications

import android.content.Context
import app.pribedor.network.api.model.UserNotificationSettingType
import kotlinx.coroutines.CoroutineScope

sealed class NotificationSettingsEvent {

    data class LaunchNotificationChannelSettings(val context: Context) : NotificationSettingsEvent()

    object CheckIfNotificationChannelEnabled : NotificationSettingsEvent()

    data class UpdateSetting(val type: UserNotificationSettingType, val enabled: Boolean) :
        NotificationSettingsEvent()

    object FetchUser : NotificationSettingsEvent()
    data class SubscribeUserChanges(val scope: CoroutineScope) : NotificationSettingsEvent()

}
