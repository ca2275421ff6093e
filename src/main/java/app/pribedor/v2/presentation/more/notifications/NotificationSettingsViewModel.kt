/*
 * Drives the notification settings screen: each event passed to onTriggerEvent starts a coroutine
 * that calls a user or notification use case. Two of those results are written into one
 * NotificationSettingsViewState, wrapped in BaseViewState.Data. The user subscription and the
 * channel check each read the current data state (or a fresh default) and copy in only their own
 * field, so neither update erases the other. Fetching the user and updating a setting change no
 * state here.
 */
package app.pribedor.v2.presentation.more.notifications

import android.content.Context
import android.content.Intent
import android.provider.Settings
import app.pribedor.network.api.model.UserNotificationSettingType
import app.pribedor.v2.domain.usecase.notification.IsNotificationChannelEnabled
import app.pribedor.v2.domain.usecase.user.FetchUser
import app.pribedor.v2.domain.usecase.user.SubscribeUserChanges
import app.pribedor.v2.domain.usecase.user.UpdateNotificationSetting
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.framework.MviViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope

class NotificationSettingsViewModel @Inject constructor(
    private val updateNotificationSetting: UpdateNotificationSetting,
    private val isNotificationChannelEnabled: IsNotificationChannelEnabled,
    private val subscribeUserChanges: SubscribeUserChanges,
    private val fetchUser: FetchUser,
) : MviViewModel<NotificationSettingsViewState, BaseViewState<NotificationSettingsViewState>, NotificationSettingsEvent>(
    BaseViewState.Data(NotificationSettingsViewState())
) {

    override fun onTriggerEvent(eventType: NotificationSettingsEvent) {
        when (eventType) {
            NotificationSettingsEvent.FetchUser -> fetchUser()
            is NotificationSettingsEvent.UpdateSetting -> onUpdateNotificationSetting(eventType.type, eventType.enabled)
            NotificationSettingsEvent.CheckIfNotificationChannelEnabled -> onCheckIfNotificationsEnabled()
            is NotificationSettingsEvent.LaunchNotificationChannelSettings -> onLaunchNotificationChannelSettings(eventType.context)
            is NotificationSettingsEvent.SubscribeUserChanges -> subscribeToUserChanges(eventType.scope)
        }
    }

    private fun subscribeToUserChanges(coroutineScope: CoroutineScope) {
        // Runs in the scope the event supplies instead of the default launch the other handlers
        // use, so the subscription lives as long as that caller's scope.
        safeLaunch(coroutineScope) {
            call(
                subscribeUserChanges(Unit),
                completionHandler = {
                    val previousState = dataStateOr(NotificationSettingsViewState())
                    setState(BaseViewState.Data(previousState.copy(user = it)))
                }
            )
        }
    }

    private fun fetchUser() {
        safeLaunch {
            // The empty completion handler drops the result, so this call sets no state itself.
            call(fetchUser(Unit), completionHandler = { })
        }
    }

    private fun onLaunchNotificationChannelSettings(context: Context) {
        safeLaunch {
            // Builds the system screen for one notification channel, identified by this app's
            // package name and the literal channel id below, then starts it from the given
            // context.
            Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS).apply {
                putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                putExtra(Settings.EXTRA_CHANNEL_ID, "DEFAULT_CHANNEL_ID")
            }.also(context::startActivity)
        }
    }

    private fun onCheckIfNotificationsEnabled() {
        safeLaunch {
            call(
                isNotificationChannelEnabled(Unit),
                completionHandler = {
                    val previousState = dataStateOr(NotificationSettingsViewState())
                    setState(BaseViewState.Data(previousState.copy(notificationChannelEnabled = it)))
                }
            )
        }
    }

    private fun onUpdateNotificationSetting(type: UserNotificationSettingType, enabled: Boolean) {
        safeIOLaunch {
            // The result is ignored here, so the view state keeps its current values after the
            // update.
            call(updateNotificationSetting(UpdateNotificationSetting.Params(type = type, enabled = enabled)), completionHandler = { })
        }
    }
}
