/*
 * Renders the notification settings screen from the view model's state. The root composable sends
 * two startup events, then shows loading, data, empty or error content. For data,
 * NotificationSettings builds a local map of switch states from the server's settings list. It
 * shows a channel-disabled tile only when the channel is known to be off, then a permission tile,
 * then one row per visible setting type in rank order. Flipping a switch updates that local map
 * and forwards the type and new value to the view model as an UpdateSetting event.
 */
package app.pribedor.v2.presentation.more.notifications

import android.Manifest
import android.os.Build
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.toMutableStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import app.pribedor.R
import app.pribedor.network.api.model.FeatureFlag
import app.pribedor.network.api.model.UserNotificationSetting
import app.pribedor.network.api.model.UserNotificationSettingType
import app.pribedor.v2.app.theme.blue
import app.pribedor.v2.app.theme.grey
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.pribedorColors
import app.pribedor.v2.app.theme.pribedorDarkMode
import app.pribedor.v2.app.theme.pribedorTypography
import app.pribedor.v2.data.model.notification.rank
import app.pribedor.v2.data.model.user.hasFlag
import app.pribedor.v2.navigation.navigateBack
import app.pribedor.v2.presentation.components.AllowPermissionsTile
import app.pribedor.v2.presentation.components.PribedorPageScaffold
import app.pribedor.v2.presentation.components.PribedorSizes
import app.pribedor.v2.presentation.components.PribedorSwitch
import app.pribedor.v2.presentation.components.EmptyView
import app.pribedor.v2.presentation.components.LoadingView
import app.pribedor.v2.presentation.components.error.ErrorView
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.home.tile.ActionTile
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.google.accompanist.permissions.ExperimentalPermissionsApi

@Composable
fun NotificationSettingsRoot(
    navigator: DestinationsNavigator,
    viewModel: NotificationSettingsViewModel = hiltViewModel(),
) {
    // Recomposes this screen each time the view model publishes a new state.
    val uiState by viewModel.uiState.collectAsState()
    // Null unless the state is Data, so the Data branch below still reads it through safe calls.
    val data = (uiState as? BaseViewState.Data)?.value

    // Keyed on the view model, so both events fire on first composition and again only if a
    // different instance arrives. `this` is the effect's own coroutine scope, which Compose
    // cancels when the effect leaves composition, so anything run in it stops with the screen.
    LaunchedEffect(viewModel) {
        viewModel.onTriggerEvent(NotificationSettingsEvent.SubscribeUserChanges(this))
        viewModel.onTriggerEvent(NotificationSettingsEvent.CheckIfNotificationChannelEnabled)
    }

    // Read during composition because composition locals cannot be read inside the click lambda
    // that later uses it.
    val context = LocalContext.current

    PribedorPageScaffold(
        title = stringResource(R.string.notifications),
        onBack = { navigator.navigateBack() },
    ) {
        // Binding the state to a local lets the Error branch smart-cast it and read its throwable.
        when (val state = uiState) {
            is BaseViewState.Loading -> {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    LoadingView()
                }
            }

            is BaseViewState.Data -> {
                // With no user in the data, the list is empty, so every switch starts off. Both
                // flags may be null and are passed through unchanged.
                NotificationSettings(
                    userNotificationSettings = data?.user?.notificationSettings ?: emptyList(),
                    onCheckedChange = { setting, enabled ->
                        viewModel.onTriggerEvent(
                            NotificationSettingsEvent.UpdateSetting(
                                type = setting,
                                enabled = enabled,
                            ),
                        )
                    },
                    notificationChannelEnabled = data?.notificationChannelEnabled,
                    hasChatFeatureFlag = data?.user?.hasFlag(FeatureFlag.CHAT),
                    onLaunchNotificationChannelSettings = {
                        viewModel.onTriggerEvent(NotificationSettingsEvent.LaunchNotificationChannelSettings(context))
                    },
                )
            }

            is BaseViewState.Empty -> EmptyView()

            is BaseViewState.Error -> {
                // Retrying from the error view asks the view model to fetch the user again.
                ErrorView(
                    throwable = state.throwable,
                    navigator = navigator,
                ) {
                    viewModel.onTriggerEvent(NotificationSettingsEvent.FetchUser)
                }
            }
        }
    }
}

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun NotificationSettings(
    userNotificationSettings: List<UserNotificationSetting>,
    onCheckedChange: (UserNotificationSettingType, Boolean) -> Unit,
    notificationChannelEnabled: Boolean?,
    hasChatFeatureFlag: Boolean?,
    onLaunchNotificationChannelSettings: () -> Unit,
) {
    // Every enum entry gets a key. A type with no matching server entry maps to false, and if the
    // list holds the same type twice, `find` takes the first. For example, a list holding only
    // MARKETING enabled yields MARKETING to true and all other types to false.
    val settingStates =
        UserNotificationSettingType.entries.map { setting ->
            setting to (userNotificationSettings.find { it.settingType == setting }?.enabled ?: false)
        }.toMutableStateMap()

    // The POST_NOTIFICATIONS runtime permission exists only from API 33 (Tiramisu). On older
    // versions an empty list gives the tile a state with nothing to request.
    val notificationPermissions =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            rememberMultiplePermissionsState(
                permissions = listOf(Manifest.permission.POST_NOTIFICATIONS),
            )
        } else {
            rememberMultiplePermissionsState(emptyList())
        }

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.notifications_description),
            modifier =
            Modifier.padding(
                start = 0.dp,
                top = PribedorSizes.padding,
                bottom = PribedorSizes.padding,
                end = 0.dp,
            ),
        )

        // Compared with `== false` so that null, meaning the channel state is not known yet, hides
        // the tile. Only a confirmed disabled channel shows it.
        if (notificationChannelEnabled == false) {
            ActionTile(
                title = stringResource(R.string.notification_channel_disabled),
                icon = R.drawable.ic_menu_alerts_unselected,
                backgroundColor = Color.White,
                color = blue,
                actionTitle = stringResource(R.string.enable),
                modifier = Modifier.padding(bottom = PribedorSizes.padding),
                action = { onLaunchNotificationChannelSettings() },
            )
        }

        // Shown regardless of the channel state. It receives the permission state built above.
        AllowPermissionsTile(
            text = stringResource(R.string.allow_notifications_label),
            permissionsState = notificationPermissions,
            icon = R.drawable.ic_menu_alerts_unselected,
        )

        // `sortedBy` is stable, so types with equal rank keep their enum declaration order.
        UserNotificationSettingType.entries.sortedBy { it.rank() }.forEach { settingType ->
            val title = getSettingName(settingType)
            val description = getSettingDescription(settingType)

            // Messages are only shown with the chat feature flag; the AI assistant setting is never shown
            if ((settingType == UserNotificationSettingType.MESSAGES && hasChatFeatureFlag != true) ||
                (settingType == UserNotificationSettingType.AI_ASSISTANT)
            ) {
                // Acts as `continue` for this forEach, skipping only the current type.
                return@forEach
            }

            // Catches every type whose name or description lookup returns null. APP_UPDATES is not
            // in the check above but is dropped here because both lookups return null for it.
            if (title == null || description == null) return@forEach

            // Each visible row carries its own divider, so the first row is also separated from
            // the tiles above it.
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                HorizontalDivider(
                    modifier = Modifier,
                    thickness = 0.5.dp,
                    color = grey,
                )

                // The map holds every enum type, so the false fallback only satisfies the nullable
                // map lookup.
                NotificationSetting(
                    name = title,
                    description = description,
                    checked = settingStates[settingType] ?: false,
                    onCheckedChange = { enabled ->
                        settingStates[settingType] = enabled
                        onCheckedChange(settingType, enabled)
                    },
                )
            }
        }
    }
}

/**
 * Lays out one setting row: a text column and a switch share the width 80 to 20 through their
 * weights.
 */
@Composable
private fun NotificationSetting(
    name: String,
    description: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    Row(
        modifier =
        Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(
            modifier = Modifier.weight(0.8f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The text color is chosen from the app's dark mode flag rather than from the Material
            // color scheme.
            Text(
                text = name,
                modifier = Modifier.padding(bottom = 8.dp),
                style = pribedorTypography.headlineMedium,
                color = if (pribedorDarkMode) Color.White else Color.Black,
            )
            Text(
                text = description,
                style = pribedorTypography.bodySmall,
                color = if (pribedorDarkMode) Color.White else Color.Black,
            )
        }

        // The switch reports the new value straight to the caller. The row keeps no state of its
        // own, so the shown value is whatever `checked` the caller passes on the next composition.
        PribedorSwitch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            modifier = Modifier.weight(0.2f),
        )
    }
}

/**
 * Composable because `stringResource` must run during composition. The `when` is exhaustive over
 * the enum, so adding a setting type forces a branch here. Returning null hides that type's row.
 */
@Composable
private fun getSettingName(settingType: UserNotificationSettingType): String? {
    return when (settingType) {
        // GLOBAL reuses the same label as the permission tile above the list.
        UserNotificationSettingType.GLOBAL -> stringResource(R.string.allow_notifications_label)
        UserNotificationSettingType.PRIBEDOR_CALENDAR_EVENTS -> stringResource(R.string.pribedor_events_label)
        UserNotificationSettingType.PARTNER_APP_ACTIVITY -> stringResource(R.string.partner_activity_label)
        UserNotificationSettingType.EXTERNAL_CALENDAR_EVENTS -> stringResource(R.string.synced_calendar_events)
        UserNotificationSettingType.COUPLE_TIME_REMINDERS -> stringResource(R.string.couple_events_label)
        UserNotificationSettingType.IMPORTANT_DATE_REMINDERS -> stringResource(R.string.important_reminders_label)
        UserNotificationSettingType.MARKETING -> stringResource(R.string.marketing_label)
        UserNotificationSettingType.MESSAGES -> stringResource(R.string.messages)
        UserNotificationSettingType.TODOS -> stringResource(R.string.todos_fragment_label)
        UserNotificationSettingType.AI_ASSISTANT -> null // Don't display this setting
        UserNotificationSettingType.APP_UPDATES -> null // Don't display this setting
    }
}

/**
 * Must be kept consistent with getSettingName: a type is shown only when both lookups return
 * non-null. A string here with a null name would still hide the row.
 */
@Composable
private fun getSettingDescription(settingType: UserNotificationSettingType): String? {
    return when (settingType) {
        UserNotificationSettingType.GLOBAL -> {
            stringResource(R.string.allow_notifications_description)
        }

        UserNotificationSettingType.PRIBEDOR_CALENDAR_EVENTS -> {
            stringResource(R.string.pribedor_events_description)
        }

        UserNotificationSettingType.PARTNER_APP_ACTIVITY -> {
            stringResource(R.string.partner_activity_description)
        }

        UserNotificationSettingType.EXTERNAL_CALENDAR_EVENTS -> {
            stringResource(R.string.upcoming_events_from_all_calendars_that_you_have_synced_to_pribedor)
        }

        UserNotificationSettingType.COUPLE_TIME_REMINDERS -> {
            stringResource(R.string.couple_events_description)
        }

        UserNotificationSettingType.IMPORTANT_DATE_REMINDERS -> {
            stringResource(R.string.important_reminders_description)
        }

        UserNotificationSettingType.MARKETING -> {
            stringResource(R.string.marketing_description)
        }

        UserNotificationSettingType.MESSAGES -> {
            stringResource(R.string.messages_description)
        }

        UserNotificationSettingType.TODOS -> {
            stringResource(R.string.todos_notification_description)
        }

        UserNotificationSettingType.AI_ASSISTANT -> null // Don't display this setting
        UserNotificationSettingType.APP_UPDATES -> null // Don't display this setting
    }
}

/**
 * Preview inputs: an empty list leaves every switch off, `false` shows the channel-disabled tile,
 * and the chat flag shows the MESSAGES row.
 */
@Preview
@Composable
private fun PreviewNotificationSettingsRoot() {
    PribedorTheme {
        NotificationSettings(
            userNotificationSettings = emptyList(),
            onCheckedChange = { _, _ -> },
            notificationChannelEnabled = false,
            hasChatFeatureFlag = true,
            onLaunchNotificationChannelSettings = {},
        )
    }
}
