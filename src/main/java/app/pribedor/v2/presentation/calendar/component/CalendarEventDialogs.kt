/*
 * Three Compose dialogs for editing calendar events, each built on PribedorDialog: one asks how
 * far an edit to a recurring event should reach, one asks whether to send invites to attendees,
 * and one shows an error message from a string resource. Each takes a visibility flag and
 * callbacks. The caller keeps the open/closed state and acts on the value passed to onSave. The
 * previews render the first two dialogs in light and dark themes.
 */
package app.pribedor.v2.presentation.calendar.component

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import app.pribedor.R
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.pribedorDarkMode
import app.pribedor.v2.data.model.calendar.CalendarRecurringEventUpdateAction
import app.pribedor.v2.presentation.components.PribedorButton
import app.pribedor.v2.presentation.components.PribedorDialog
import app.pribedor.v2.presentation.components.PribedorOutlinedButton

/**
 * Shows one button per action found in allowedActions, always in the order ThisFuture, All, This,
 * whatever order the list has. Duplicates change nothing because only contains is checked, and an
 * empty list leaves a dialog with a title and no choice buttons. A button only calls onSave with
 * its action; hiding the dialog is up to the caller through dialogVisible.
 */
@Composable
fun UpdateRecurringDialog(
    title: String,
    dialogVisible: Boolean,
    onSave: (CalendarRecurringEventUpdateAction) -> Unit,
    onDismiss: () -> Unit,
    allowedActions: List<CalendarRecurringEventUpdateAction>,
) = PribedorDialog(open = dialogVisible, title = title, onDismiss = onDismiss) {
    // The 12dp bottom padding keeps this button apart from whichever button follows it.
    if (allowedActions.contains(CalendarRecurringEventUpdateAction.ThisFuture)) {
        PribedorOutlinedButton(
            modifier = Modifier.fillMaxWidth().padding(bottom = 12.dp),
            onClick = { onSave(CalendarRecurringEventUpdateAction.ThisFuture) },
        ) {
            Text(text = stringResource(R.string.modify_event_and_future))
        }
    }

    // Shown on its own rule, so the dialog can offer All without ThisFuture, or the other way
    // round.
    if (allowedActions.contains(CalendarRecurringEventUpdateAction.All)) {
        PribedorOutlinedButton(
            modifier = Modifier.fillMaxWidth().padding(bottom = 12.dp),
            onClick = { onSave(CalendarRecurringEventUpdateAction.All) },
        ) {
            Text(text = stringResource(R.string.modify_all_occurences_and_future))
        }
    }

    // The one-occurrence choice uses the filled PribedorButton and the broader scopes use outlined
    // ones, so This is the visually primary action.
    if (allowedActions.contains(CalendarRecurringEventUpdateAction.This)) {
        PribedorButton(onClick = { onSave(CalendarRecurringEventUpdateAction.This) }, modifier = Modifier.fillMaxWidth()) {
            Text(text = stringResource(R.string.modify_only_this))
        }
    }
}

/**
 * onSave(true) means send invites, and onSave(false) means save without sending. Closing the
 * dialog goes through onDismiss instead, so a cancel can be told apart from either choice.
 */
@Composable
fun SendInvitesDialog(
    dialogVisible: Boolean,
    onSave: (Boolean) -> Unit,
    onDismiss: () -> Unit,
) = PribedorDialog(
    open = dialogVisible,
    title = stringResource(R.string.save_event_with_attendees_dialog_title),
    onDismiss = onDismiss,
) {
    // The 24dp gap, twice the spacing used in UpdateRecurringDialog, sets the filled send button
    // apart from the outlined alternative.
    PribedorButton(
        modifier = Modifier.fillMaxWidth().padding(bottom = 24.dp),
        onClick = { onSave(true) },
    ) {
        Text(text = stringResource(R.string.send_invite))
    }

    PribedorOutlinedButton(
        onClick = { onSave(false) },
        modifier = Modifier.fillMaxWidth(),
    ) {
        Text(text = stringResource(R.string.save_without_sending_invite))
    }
}

/**
 * Something is drawn only when errorId is non-null, so a visible error needs both dialogVisible
 * true and an id. The dialog has no content buttons; its only action is the dismiss path labelled
 * with the ok string.
 */
@Composable
fun ErrorDialog(
    dialogVisible: Boolean,
    @StringRes errorId: Int?,
    onDismiss: () -> Unit,
) {
    // stringResource needs a non-null id, so a null errorId skips the dialog entirely.
    if (errorId != null) {
        PribedorDialog(
            open = dialogVisible,
            title = stringResource(R.string.error),
            dismissButtonText = stringResource(R.string.ok),
            onDismiss = onDismiss,
        ) {
            // The text colour is picked from pribedorDarkMode here rather than inherited, so it
            // follows the app's dark-mode flag.
            Text(text = stringResource(errorId), color = if (pribedorDarkMode) Color.White else Color.Black)
        }
    }
}

/**
 * All three actions are passed, so every button appears in the preview.
 */
@Preview(name = "Light Mode")
@Composable
private fun PreviewUpdateRecurringDialog() =
    PribedorTheme {
        UpdateRecurringDialog(
            title = "Update recurring event",
            dialogVisible = true,
            onSave = {},
            onDismiss = {},
            allowedActions =
                listOf(
                    CalendarRecurringEventUpdateAction.This,
                    CalendarRecurringEventUpdateAction.ThisFuture,
                    CalendarRecurringEventUpdateAction.All,
                ),
        )
    }

@Preview(name = "Light Mode")
@Composable
private fun PreviewSendInvitesDialog() =
    PribedorTheme {
        SendInvitesDialog(
            dialogVisible = true,
            onSave = {},
            onDismiss = {},
        )
    }

/**
 * PribedorTheme(true) forces the dark theme, so pribedorDarkMode-dependent styling can be checked.
 */
@Preview(name = "Dark Mode")
@Composable
private fun PreviewUpdateRecurringDialogDarkMode() =
    PribedorTheme(true) {
        UpdateRecurringDialog(
            title = "Update recurring event",
            dialogVisible = true,
            onSave = {},
            onDismiss = {},
            allowedActions =
                listOf(
                    CalendarRecurringEventUpdateAction.This,
                    CalendarRecurringEventUpdateAction.ThisFuture,
                    CalendarRecurringEventUpdateAction.All,
                ),
        )
    }

@Preview(name = "Dark Mode")
@Composable
private fun PreviewSendInvitesDialogDarkMode() =
    PribedorTheme(true) {
        SendInvitesDialog(
            dialogVisible = true,
            onSave = {},
            onDismiss = {},
        )
    }
