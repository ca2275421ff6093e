/*
 * Keeps two composable lambdas as shared values: one renders NotificationSettings from stub data
 * with no-op callbacks, and one wraps BackButton.
 */
package app.pribedor.v2.presentation.more.notifications

import androidx.compose.runtime.Composable
import app.pribedor.v2.presentation.components.BackButton
import app.pribedor.v2.presentation.previewstubs.UserStubs

object ComposableSingletons {

    internal val notificationSettingsLambda =
        @Composable {
            NotificationSettings(
                userNotificationSettings = listOf(UserStubs.userNotificationSetting),
                onCheckedChange = { _, _ -> },
                notificationChannelEnabled = false,
                hasChatFeatureFlag = false,
                onLaunchNotificationChannelSettings = { },
            )
        }

    /**
     * The click handler comes in as the argument, so this one stored lambda can serve any caller's
     * back action.
     */
    internal val backButtonLambda: @Composable (() -> Unit) -> Unit = { onBackClick -> BackButton(onClick = onBackClick) }
}
