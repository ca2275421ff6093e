/*
 * Shows a purple action tile that opens a dialog for typing an invite code, naming the partner or
 * a generic fallback. The tile and dialog share two remembered states: a boolean flag that the
 * tile sets to open the dialog, and the typed code, which the dialog reports back on each change.
 * When the code field reports a complete code, the code goes to the caller's callback and the open
 * flag is cleared. Previews render the tile, and the dialog already open in light and dark themes.
 */
package app.pribedor.v2.presentation.home.tile

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import app.pribedor.R
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.pribedorDarkMode
import app.pribedor.v2.app.theme.pribedorTypography
import app.pribedor.v2.app.theme.purple
import app.pribedor.v2.presentation.components.PribedorCodeTextField
import app.pribedor.v2.presentation.components.PribedorDialog

@Composable
fun InviteCodeTile(
    onCodeCompleted: (String) -> Unit,
    partnerName: String? = null,
    modifier: Modifier = Modifier,
) {
    // The MutableState itself, not its value, goes to InviteDialog, so the tile and the dialog
    // read and write the same flag.
    val tileOnClick = remember {
        mutableStateOf(false)
    }
    // The field shows this value, so each change must be written back here or the typed text would
    // not appear.
    val textField = remember {
        mutableStateOf("")
    }
    Box(contentAlignment = Alignment.TopStart) {
        InviteDialog(
            partnerName = partnerName,
            code = textField.value,
            openState = tileOnClick
        ) { code, isComplete ->
            textField.value = code
            // The callback runs before the flag is cleared; the code stays in textField, so
            // reopening the dialog shows the earlier code.
            if (isComplete) {
                onCodeCompleted(code)
                tileOnClick.value = false
            }
        }
        ActionTile(
            title = stringResource(
                R.string.got_invite_code_s,
                partnerName ?: stringResource(R.string.your_partner)
            ),
            icon = R.drawable.ic_mail,
            color = Color.White,
            backgroundColor = purple,
            actionTitle = stringResource(R.string.enter),
            modifier = modifier
        ) {
            // Tapping only sets the flag; the dialog picks it up on the next recomposition.
            tileOnClick.value = true
        }
    }
}


@Composable
fun InviteDialog(
    partnerName: String? = null,
    code: String,
    openState: MutableState<Boolean>,
    onTextFieldChange: (code: String, isComplete: Boolean) -> Unit,
) {
    // No confirm text is given, so a completed code from the field, not a button, is what submits
    // it.
    PribedorDialog(
        title = stringResource(R.string.enter_invite_code),
        confirmButtonText = null,
        dismissButtonText = stringResource(R.string.cancel),
        openState = openState
    ) {
        Text(
            text = stringResource(
                R.string.please_enter_code_s,
                partnerName ?: stringResource(R.string.your_partner)
            ),
            modifier = Modifier.padding(bottom = 4.dp),
            color = if (pribedorDarkMode) Color.White else Color.Black,
            style = pribedorTypography.bodyLarge,
        )
        // The text field follows the app's dark-mode flag.
        PribedorTheme(darkTheme = pribedorDarkMode) {
            PribedorCodeTextField(
                text = code,
                onChange = onTextFieldChange,
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}

//
// Previews
//
@Preview("InviteCodeTile")
@Composable
internal fun PreviewInviteCodeTile() {
    PribedorTheme {
        // partnerName defaults to null, so the title falls back to the your_partner string.
        InviteCodeTile(onCodeCompleted = {})
    }
}

/**
 * Shared body for both dialog previews; the open flag is remembered as true so the dialog shows at
 * once, and input is ignored.
 */
@Composable
internal fun PreviewInviteCodeTileDialog(darkTheme: Boolean) {
    PribedorTheme(darkTheme) {
        InviteDialog(
            code = "",
            openState = remember { mutableStateOf(true) },
            onTextFieldChange = { _, _ -> }
        )
    }
}

@Preview("InviteCodeTileDialog: Light Mode")
@Composable
internal fun PreviewInviteCodeTileDialogLightMode() {
    PreviewInviteCodeTileDialog(darkTheme = false)
}

@Preview("InviteCodeTileDialog: Dark Mode")
@Composable
internal fun PreviewInviteCodeTileDialogDarkMode() {
    PreviewInviteCodeTileDialog(darkTheme = true)
}
