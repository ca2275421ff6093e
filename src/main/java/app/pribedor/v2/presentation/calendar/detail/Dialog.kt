/*
 * Asks the user to confirm a delete through PribedorDialog, using localized title and button texts
 * and an empty body.
 */
package app.pribedor.v2.presentation.calendar.detail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource

import app.pribedor.R
import app.pribedor.v2.presentation.components.PribedorDialog

/**
 * The caller owns visibility: this MutableState goes in as openState, and onConfirm passes through
 * unchanged.
 */
@Composable
fun DeleteDialog(deleteDialogVisible: MutableState<Boolean>, onConfirm: () -> Unit) {
    PribedorDialog(
        title = stringResource(R.string.are_you_sure),
        content = { },
        confirmButtonText = stringResource(R.string.delete),
        dismissButtonText = stringResource(R.string.cancel),
        onConfirm = onConfirm,
        openState = deleteDialogVisible,
    )
}
