/*
 * Signs in, subscribes the notification-settings view model to user changes on the activity's
 * lifecycleScope, fetches the user, and checks the notification channel, then turns off
 * PARTNER_APP_ACTIVITY. The test confirms that the store saved only that setting as disabled while
 * GLOBAL stays enabled, and that the view state reflects the change. Finally, it checks that
 * LaunchNotificationChannelSettings starts the system channel-settings screen for
 * DEFAULT_CHANNEL_ID.
 */
package app.pribedor.v2.presentation.more.notifications

import android.provider.Settings
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.pribedor.AppTestRunner
import app.pribedor.SignedInApp
import app.pribedor.network.api.model.UserNotificationSettingType
import app.pribedor.v2.presentation.MainActivity
import app.pribedor.v2.presentation.framework.BaseViewState
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@OptIn(ExperimentalTestApi::class)
@RunWith(AppTestRunner::class)
@Config(sdk = [35])
class NotificationSettingsViewModelTest {
    @get:Rule(order = 0) val app = SignedInApp()
    @get:Rule(order = 1) val rule = createAndroidComposeRule<MainActivity>(StandardTestDispatcher())

    /**
     * Reads the current state after idling; the cast throws if the state is anything other than
     * Data.
     */
    private fun state(vm: NotificationSettingsViewModel) = rule.waitForIdle().let {
        (vm.uiState.value as BaseViewState.Data<NotificationSettingsViewState>).value
    }

    @Test
    fun aSwitchedOffKindIsSavedAndTheSystemChannelSettingsOpen() {
        app.signIn(rule)
        val vm = ViewModelProvider(rule.activity)[NotificationSettingsViewModel::class.java]
        vm.onTriggerEvent(NotificationSettingsEvent.SubscribeUserChanges(rule.activity.lifecycleScope))
        vm.onTriggerEvent(NotificationSettingsEvent.FetchUser)
        vm.onTriggerEvent(NotificationSettingsEvent.CheckIfNotificationChannelEnabled)
        // A setting is changed only after the user is loaded and the channel is reported enabled.
        rule.waitUntil(10_000) { state(vm).user != null && state(vm).notificationChannelEnabled == true }

        vm.onTriggerEvent(NotificationSettingsEvent.UpdateSetting(UserNotificationSettingType.PARTNER_APP_ACTIVITY, false))
        val me = app.backend.store.users.values.first { it["email"] == "sam@mail.example" }
        // Reads the stored user's notificationSettings list and returns the enabled value of the
        // one entry of the given type; single throws if that type is missing or repeated.
        fun enabled(type: String) = (me["notificationSettings"] as List<*>).map { it as Map<*, *> }.single { it["settingType"] == type }["enabled"]
        rule.waitUntil(10_000) { rule.waitForIdle(); enabled("PARTNER_APP_ACTIVITY") == false }
        // GLOBAL still being true shows that the update changed only the named setting.
        assertEquals(true, enabled("GLOBAL"))
        rule.waitUntil(5_000) { state(vm).user?.notificationSettings?.single { it.settingType == UserNotificationSettingType.PARTNER_APP_ACTIVITY }?.enabled == false }

        vm.onTriggerEvent(NotificationSettingsEvent.LaunchNotificationChannelSettings(rule.activity))
        rule.waitForIdle()
        // Read once after idling, with no polling, so the launch must already have happened by
        // this point.
        val opened = shadowOf(rule.activity).nextStartedActivity
        // This action opens the settings of the single channel named by EXTRA_CHANNEL_ID.
        assertEquals(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS, opened.action)
        assertEquals("DEFAULT_CHANNEL_ID", opened.getStringExtra(Settings.EXTRA_CHANNEL_ID))
    }
}
