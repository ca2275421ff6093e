/*
 * Renders the screen that subscribes the device calendar to the app's calendar feed and shares
 * that feed's ICS link. SubscribedCalendarRoot asks the view model for the subscription status and
 * the link, collects its UI state, and chooses what to draw. Loading and Data show the page, while
 * Empty and Error show their own views. The page puts the controls inside a sheet scaffold and a
 * calendar read/write permission wrapper. Content draws a switch that sends add or remove events,
 * plus a read-only link field with copy and share buttons, so every user action goes back to the
 * view model as an event.
 */
package app.pribedor.v2.presentation.more.calendar.subscribed

import android.Manifest
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.DateRange
import androidx.compose.material.icons.outlined.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import app.pribedor.R
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.pribedorColors
import app.pribedor.v2.app.theme.pribedorDarkMode
import app.pribedor.v2.app.theme.pribedorTypography
import app.pribedor.v2.navigation.navigateBack
import app.pribedor.v2.presentation.components.PribedorButton
import app.pribedor.v2.presentation.components.PribedorOutlinedButton
import app.pribedor.v2.presentation.components.PribedorSheetScaffold
import app.pribedor.v2.presentation.components.PribedorSizes
import app.pribedor.v2.presentation.components.PribedorSwitch
import app.pribedor.v2.presentation.components.PribedorTextField
import app.pribedor.v2.presentation.components.EmptyView
import app.pribedor.v2.presentation.components.WithPermissions
import app.pribedor.v2.presentation.components.error.ErrorView
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.invite.ShareInviteHelpers
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.google.accompanist.permissions.ExperimentalPermissionsApi

/**
 * Hilt supplies the view model by default, and a caller can pass one instead.
 */
@Composable
internal fun SubscribedCalendarRoot(
    navigator: DestinationsNavigator,
    model: SubscribedCalendarViewModel = hiltViewModel(),
) {
    // Keyed on the view model, so both requests are sent when the screen enters composition and
    // again only if a different model instance arrives, not on every recomposition.
    LaunchedEffect(model) {
        model.onTriggerEvent(SubscribedCalendarEvent.CheckIfHasSubscribedCalendar)
        model.onTriggerEvent(SubscribedCalendarEvent.GetCalendarSubscription)
    }

    // collectAsState makes this block recompose on each new uiState emission, and the when covers
    // the Loading, Data, Empty and Error cases.
    when (val state = model.uiState.collectAsState().value) {
        is BaseViewState.Loading,
        is BaseViewState.Data,
        -> {
            // Loading carries no value, so the safe cast yields null and the page is drawn from a
            // default SubscribedCalendarViewState until Data arrives.
            val viewState = (state as? BaseViewState.Data<SubscribedCalendarViewState>)?.value
                ?: SubscribedCalendarViewState()
            // The callbacks only dispatch events, and the switch position comes back through
            // viewState.hasSubscribedCalendar, so the switch changes only after the view model
            // publishes new Data.
            SubscribedCalendarPage(
                onBack = { navigator.navigateBack() },
                onAdd = { model.onTriggerEvent(SubscribedCalendarEvent.AddSubscribedCalendar) },
                onRemove = { model.onTriggerEvent(SubscribedCalendarEvent.RemoveSubscribedCalendar) },
                hasSubscribedCalendar = viewState.hasSubscribedCalendar,
                icsCalendarLink = viewState.icsCalendarLink,
            )
        }
        is BaseViewState.Empty -> EmptyView()
        is BaseViewState.Error -> ErrorView(
            throwable = state.throwable,
            navigator = navigator,
            action = {
                model.onTriggerEvent(SubscribedCalendarEvent.CheckIfHasSubscribedCalendar)
            },
        )
    }
}

/**
 * The opt-in covers the experimental Accompanist permissions API that this function uses.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
private fun SubscribedCalendarPage(
    onBack: () -> Unit,
    onAdd: () -> Unit,
    onRemove: () -> Unit,
    hasSubscribedCalendar: Boolean,
    icsCalendarLink: String,
) {
    // The calendar controls are passed as WithPermissions' content slot, together with both
    // calendar permissions and a rationale made of the DateRange icon and two string resources.
    // onPermissionsPrompted is given a no-op.
    PribedorSheetScaffold(
        title = stringResource(id = R.string.add_to_other_calendars),
        onBack = onBack,
        content = {
            val iconColor = if (pribedorDarkMode) Color.White else Color.Black

            WithPermissions(
                permissions = listOf(
                    Manifest.permission.READ_CALENDAR,
                    Manifest.permission.WRITE_CALENDAR,
                ),
                errorImage = {
                    Icon(
                        imageVector = Icons.Outlined.DateRange,
                        contentDescription = null,
                    )
                },
                errorTitle = stringResource(id = R.string.calendar_permission_rationale_dialog_title),
                errorContent = stringResource(
                    id = R.string.calendar_write_permission_rationale_dialog_message,
                ),
                textColor = iconColor,
                onPermissionsPrompted = {},
                content = {
                    Content(
                        onAdd = onAdd,
                        onRemove = onRemove,
                        hasSubscribedCalendar = hasSubscribedCalendar,
                        icsCalendarLink = icsCalendarLink,
                    )
                },
            )
        },
    )
}

/**
 * Calls Content directly, which skips the scaffold and the permission wrapper, with a subscribed
 * state and a sample link.
 */
@Preview
@Composable
private fun PreviewSubscribedCalendarPage() {
    PribedorTheme {
        Content(
            onAdd = { },
            onRemove = { },
            hasSubscribedCalendar = true,
            icsCalendarLink = "https://calendar.example",
        )
    }
}

/**
 * Holds no state of its own: every value comes in as a parameter and every change goes out through
 * onAdd or onRemove.
 */
@Composable
internal fun Content(
    onAdd: () -> Unit,
    onRemove: () -> Unit,
    hasSubscribedCalendar: Boolean,
    icsCalendarLink: String,
) {
    // The clipboard manager and context are read here during composition because composition
    // locals cannot be read inside the onClick lambdas below.
    val manager = LocalClipboardManager.current
    val context = LocalContext.current
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The first row pairs the default-calendar texts with the subscription switch.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = PribedorSizes.padding),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The 0.8 and 0.2 weights split the row width, so on a 360dp row the texts get 288dp
            // and the switch 72dp.
            Column(
                modifier = Modifier.weight(weight = 0.8f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Every text in this screen picks white or black from pribedorDarkMode, so it
                // contrasts with the theme background.
                Text(
                    modifier = Modifier.padding(bottom = PribedorSizes.smallPadding),
                    text = stringResource(id = R.string.add_to_default_calendar),
                    style = pribedorTypography.headlineMedium,
                    color = if (pribedorDarkMode) Color.White else Color.Black,
                )
                // The description follows the subscription state: the remove text when a calendar
                // is subscribed, and the add text otherwise.
                Text(
                    text = stringResource(
                        id = if (hasSubscribedCalendar) {
                            R.string.remove_pribedor_calendar_description
                        } else {
                            R.string.add_pribedor_calendar_description
                        },
                    ),
                    style = pribedorTypography.bodySmall,
                    color = if (pribedorDarkMode) Color.White else Color.Black,
                )
            }

            val isPribedorCalendarAdded = hasSubscribedCalendar
            // The checked value comes only from the hasSubscribedCalendar parameter. Turning the
            // switch on calls onAdd and turning it off calls onRemove, and the switch does not
            // move until the caller passes the new state back.
            PribedorSwitch(
                modifier = Modifier.weight(weight = 0.2f),
                checked = isPribedorCalendarAdded,
                onCheckedChange = { checked ->
                    when {
                        checked -> {
                            onAdd()
                        }
                        else -> {
                            onRemove()
                        }
                    }
                },
            )
        }
        // The second row holds the section for other calendar apps, which shows the ICS link and
        // its actions.
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    modifier = Modifier.padding(bottom = PribedorSizes.smallPadding),
                    text = stringResource(id = R.string.add_to_other_calendar_apps),
                    style = pribedorTypography.headlineMedium,
                    color = if (pribedorDarkMode) Color.White else Color.Black,
                )
                Text(
                    text = stringResource(id = R.string.access_your_shared_pribedor_calendar),
                    style = pribedorTypography.bodySmall,
                    color = if (pribedorDarkMode) Color.White else Color.Black,
                )

                // Disabled, with a no-op onValueChange, so the link can be read but not edited.
                // The background follows dark mode, opposite to the text colour.
                PribedorTextField(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = PribedorSizes.padding)
                        .background(if (pribedorDarkMode) Color.Black else Color.White),
                    value = icsCalendarLink,
                    onValueChange = { },
                    maxLines = 1,
                    minLines = 1,
                    enabled = false,
                    placeholder = stringResource(id = R.string.ics_link_placeholder),
                )

                // The copy and share buttons sit side by side under the link, with end padding
                // after the copy button to keep them apart.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = PribedorSizes.padding),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // Copies the current link to the clipboard as an AnnotatedString, and the
                    // label uses the platform's own copy string.
                    PribedorButton(
                        modifier = Modifier.padding(end = PribedorSizes.padding),
                        onClick = { manager.setText(AnnotatedString(icsCalendarLink)) },
                        content = {
                            Text(text = stringResource(id = android.R.string.copy))
                        },
                    )

                    // Passes the link and the captured context to ShareInviteHelpers.onShareText.
                    // The button shows only a Share icon with no content description.
                    PribedorOutlinedButton(
                        onClick = { ShareInviteHelpers.onShareText(context, icsCalendarLink) },
                        content = {
                            Icon(
                                imageVector = Icons.Outlined.Share,
                                contentDescription = null,
                            )
                        },
                    )
                }
            }
        }
    }
}
