/*
 * Shows two buttons that start connecting an external calendar to the account, each behind a
 * confirmation dialog. The Outlook button opens a warning dialog, and the Google button opens a
 * dialog that asks for a permission level. Confirming either dialog sends a LoadUrl event to the
 * view model with the provider, the permission type, the origin and the current context. The two
 * dialogs stay hidden until their button sets its shared MutableState to true. The dialogs, not
 * the buttons, start the connection.
 */
package app.pribedor.v2.presentation.more.calendar.connections.external

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.compose.ui.tooling.preview.PreviewLightDark
import app.pribedor.R
import app.pribedor.network.api.model.CalendarSource
import app.pribedor.network.api.model.UserConnectionPermissionType
import app.pribedor.network.api.model.UserConnectionType
import app.pribedor.v2.app.theme.pribedorDarkMode
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.data.model.calendar.OAuthOrigin
import app.pribedor.v2.presentation.components.PribedorButton
import app.pribedor.v2.presentation.components.PribedorDialog
import app.pribedor.v2.presentation.components.PribedorOutlinedButton

/**
 * Callers learn of taps through the callbacks. onButtonTapped fires as soon as a button opens its
 * dialog. onWarningButtonTapped fires only for the Outlook dialog: true after the load event is
 * sent, false on dismiss.
 */
@Composable
fun ConnectExternalCalendarButtons(
    origin: OAuthOrigin,
    modifier: Modifier,
    viewModel: ConnectExternalCalendarButtonsViewModel = hiltViewModel(),
    onButtonTapped: (source: CalendarSource) -> Unit = {},
    onWarningButtonTapped: (source: CalendarSource, isContinuing: Boolean) -> Unit = { _, _ -> },
) {
    val uiState by viewModel.uiState.collectAsState()
    // The dialog is passed the same MutableState instance, so flipping it here shows the dialog
    // and lets the dialog hide itself. Because remember is used rather than rememberSaveable, an
    // open dialog is not restored after activity recreation.
    val outlookWarningDialogVisibility = remember { mutableStateOf(false) }
    val permissionsDialogVisibility = remember { mutableStateOf(false) }
    val context = LocalContext.current

    Column(modifier) {
        OutlookWarningDialog(
            outlookWarningDialogVisibility,
            {
                // Outlook always asks for FULL_READ, because its dialog offers no permission
                // choice.
                viewModel.onTriggerEvent(
                    ConnectExternalCalendarButtonsEvent.LoadUrl(
                        UserConnectionType.MICROSOFT,
                        UserConnectionPermissionType.FULL_READ,
                        origin,
                        context,
                    )
                )
                // The event is sent before the caller hears the confirmation, so any navigation
                // the caller triggers happens after the request has already started.
                onWarningButtonTapped(CalendarSource.MICROSOFT, true)
            },
            { onWarningButtonTapped(CalendarSource.MICROSOFT, false) },
        )

        // it is the permission type the user picked in the dialog, either FULL_READ or FREE_BUSY.
        // Only then is the Google request made.
        PermissionDialog(permissionsDialogVisibility) {
            viewModel.onTriggerEvent(
                ConnectExternalCalendarButtonsEvent.LoadUrl(
                    UserConnectionType.GOOGLE,
                    it,
                    origin,
                    context,
                ),
            )
        }

        ConnectOutlookCalendarButton(
            onClick = {
                outlookWarningDialogVisibility.value = true
                onButtonTapped(CalendarSource.MICROSOFT)
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp),
        )

        ConnectGoogleCalendarButton(
            onClick = {
                permissionsDialogVisibility.value = true
                onButtonTapped(CalendarSource.GOOGLE)
            },
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

/**
 * Offers two permission levels, FULL_READ and FREE_BUSY, and reports the chosen one through
 * onConfirm. Closing the dialog by other means, through openState, never calls onConfirm.
 */
@Composable
private fun PermissionDialog(
    permissionTypeDialogVisible: MutableState<Boolean>,
    onConfirm: (type: UserConnectionPermissionType) -> Unit,
) {
    // While the state is false, nothing is composed, so PribedorDialog is added or removed purely
    // by this flag.
    if (permissionTypeDialogVisible.value) {
        PribedorDialog(
            title = stringResource(id = R.string.connect_google_calendar),
            openState = permissionTypeDialogVisible,
        ) {
            Text(
                text = stringResource(id = R.string.google_calendar_type),
                color = if (pribedorDarkMode) {
                    Color.White
                } else {
                    Color.Black
                },
            )

            Row(
                modifier = Modifier.fillMaxWidth(),
            ) {
                PribedorOutlinedButton(
                    onClick = {
                        permissionTypeDialogVisible.value = false
                        onConfirm(UserConnectionPermissionType.FULL_READ)
                    },
                ) {
                    permissionFullReadLabel()
                }

                PribedorOutlinedButton(
                    modifier = Modifier.padding(start = 8.dp),
                    onClick = {
                        permissionTypeDialogVisible.value = false
                        onConfirm(UserConnectionPermissionType.FREE_BUSY)
                    },
                ) {
                    permissionFreeBusyLabel()
                }
            }
        }
    }
}

/**
 * A yes/no warning shown before an Outlook connection. It forwards onConfirm and onDismiss to
 * PribedorDialog unchanged, so any hiding or callback order comes from that component.
 */
@Composable
private fun OutlookWarningDialog(
    outlookWarningDialogVisible: MutableState<Boolean>,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Hiding after a button press is left to PribedorDialog, which gets the same state through
    // isVisible.
    if (outlookWarningDialogVisible.value) {
        PribedorDialog(
            title = stringResource(id = R.string.outlook_dialog_title),
            openState = outlookWarningDialogVisible,
            confirmButtonText = stringResource(id = R.string.ok),
            dismissButtonText = stringResource(id = R.string.cancel),
            onDismiss = onDismiss,
            onConfirm = onConfirm,
        ) {
            Text(
                text = stringResource(id = R.string.microsoft_integration_affects_all_calendars),
                fontSize = 16.sp,
                color = if (pribedorDarkMode) {
                    Color.White
                } else {
                    Color.Black
                },
            )
        }
    }
}

/**
 * A stateless button that only draws the label. Which dialog opens depends entirely on the onClick
 * supplied by the caller.
 */
@Composable
fun ConnectOutlookCalendarButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    PribedorButton(
        onClick = onClick,
        modifier = modifier,
        backgroundColor = Color(0xFF0273C6),
    ) {
        connectOutlookButtonLabel()
    }
}

/**
 * Uses a white background in both light and dark mode, so the label has to stay readable on white
 * in either theme.
 */
@Composable
fun ConnectGoogleCalendarButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    PribedorButton(
        onClick = onClick,
        modifier = modifier,
        backgroundColor = Color.White,
    ) {
        connectGoogleButtonLabel()
    }
}

@PreviewLightDark
@Composable
private fun PreviewConnectGoogleCalendarButton() {
    PribedorTheme {
        ConnectGoogleCalendarButton(
            onClick = {},
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

@PreviewLightDark
@Composable
private fun PreviewConnectOutlookCalendarButton() {
    PribedorTheme {
        ConnectOutlookCalendarButton(
            onClick = {},
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp),
        )
    }
}

@PreviewLightDark
@Composable
private fun PreviewOutlookWarningDialog() {
    // The state starts as true so that the preview renders the dialog open. With false, the
    // preview would show nothing.
    val visible = remember { mutableStateOf(true) }
    PribedorTheme {
        OutlookWarningDialog(
            visible,
            onConfirm = {},
            onDismiss = {},
        )
    }
}

@PreviewLightDark
@Composable
private fun PreviewPermissionDialog() {
    // This preview starts the state at true for the same reason, since PermissionDialog composes
    // nothing while its state is false.
    val visible = remember { mutableStateOf(true) }
    PribedorTheme {
        PermissionDialog(
            permissionTypeDialogVisible = visible,
            onConfirm = {},
        )
    }
}
