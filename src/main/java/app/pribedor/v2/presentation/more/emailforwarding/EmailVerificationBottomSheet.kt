/*
 * Two modal bottom sheets for email forwarding: one collects an address to add, the other collects
 * the verification code sent to that address, with a preview of each. The add sheet keeps no state
 * of its own: it shows the caller's address, reports each edit through onEmailChanged and submits
 * through onAddEmail. The verification sheet keeps the typed code in remembered local state. It
 * hands the code to onVerifyCode either when the code field reports completion or when the button
 * is pressed. Neither sheet hides itself, so the caller must stop composing it after onDismiss or
 * a successful callback.
 */
package app.pribedor.v2.presentation.more.emailforwarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import app.pribedor.R
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.containerRed
import app.pribedor.v2.app.theme.pribedorColors
import app.pribedor.v2.app.theme.pribedorTypography
import app.pribedor.v2.presentation.components.PribedorButton
import app.pribedor.v2.presentation.components.PribedorCodeTextField
import app.pribedor.v2.presentation.components.PribedorSizes
import app.pribedor.v2.presentation.components.PribedorTextField

/**
 * The caller's emailAddress is the only source of truth. If onEmailChanged does not feed the new
 * text back into emailAddress, the field will not change. No address format is checked here; the
 * button is disabled only while the text is blank, so "" or "   " cannot be submitted but "abc"
 * can.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EmailAddBottomSheet(
    emailAddress: String,
    onEmailChanged: (String) -> Unit,
    onAddEmail: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(),
        containerColor = pribedorColors.surface,
        dragHandle = {},
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Icon(
                imageVector = Icons.Default.Email,
                contentDescription = null,
                modifier = Modifier.size(PribedorSizes.largerIconSize),
                tint = Color.Black,
            )

            Spacer(modifier = Modifier.height(PribedorSizes.padding))

            Text(
                text = stringResource(R.string.add_email_title),
                style = pribedorTypography.headlineMedium,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )

            Spacer(modifier = Modifier.height(PribedorSizes.smallPadding))

            Text(
                text = stringResource(R.string.email_forwarding_add_description),
                style = pribedorTypography.bodyMedium,
                color = Color.Gray,
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(horizontal = PribedorSizes.padding),
            )

            Spacer(modifier = Modifier.height(24.dp))

            PribedorTextField(
                value = emailAddress,
                onValueChange = onEmailChanged,
                modifier = Modifier.fillMaxWidth(),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Email,
                    imeAction = ImeAction.Done,
                ),
            )

            Spacer(modifier = Modifier.height(24.dp))

            PribedorButton(
                onClick = { onAddEmail(emailAddress) },
                modifier = Modifier.fillMaxWidth(),
                enabled = emailAddress.isNotBlank(),
            ) {
                Text(stringResource(R.string.add_email))
            }

            Spacer(modifier = Modifier.height(PribedorSizes.padding))
        }
    }
}

/**
 * The error text comes from the caller, and onCodeChanged gives the caller a chance to clear it as
 * the user types.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EmailVerificationBottomSheet(
    emailAddress: String,
    onVerifyCode: (String) -> Unit,
    onDismiss: () -> Unit,
    onCodeChanged: () -> Unit = {},
    error: String? = null,
) {
    val sheetState = rememberModalBottomSheetState()
    // This uses remember rather than rememberSaveable. The code survives recomposition but resets
    // to empty when the sheet leaves composition or the activity is recreated.
    var code by remember { mutableStateOf("") }

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = pribedorColors.surface,
        dragHandle = {},
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Icon(
                imageVector = Icons.Default.Email,
                contentDescription = null,
                modifier = Modifier.size(PribedorSizes.largerIconSize),
                tint = Color.Black,
            )

            Spacer(modifier = Modifier.height(PribedorSizes.padding))

            Text(
                text = stringResource(R.string.verify_email_title),
                style = pribedorTypography.headlineMedium,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )

            Spacer(modifier = Modifier.height(PribedorSizes.smallPadding))

            Text(
                text =
                    stringResource(
                        R.string.verification_code_sent,
                        emailAddress,
                    ),
                style = pribedorTypography.bodyMedium,
                color = Color.Gray,
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(horizontal = PribedorSizes.padding),
            )

            Spacer(modifier = Modifier.height(24.dp))

            PribedorCodeTextField(
                text = code,
                onChange = { newCode, isComplete ->
                    code = newCode
                    onCodeChanged()
                    if (isComplete) {
                        onVerifyCode(newCode)
                    }
                },
                modifier = Modifier.fillMaxWidth(),
            )

            // A non-null error adds a spacer and the text. An empty string still takes up this
            // space but shows no visible text.
            if (error != null) {
                Spacer(modifier = Modifier.height(PribedorSizes.smallPadding))
                Text(
                    text = error,
                    style = pribedorTypography.bodySmall,
                    color = containerRed,
                )
            }

            Spacer(modifier = Modifier.height(24.dp))

            // The button passes the current code, which may be incomplete, to onVerifyCode. It
            // does not call onDismiss, whatever its label says.
            PribedorButton(
                onClick = { onVerifyCode(code) },
                modifier = Modifier.fillMaxWidth(),
                enabled = code.isNotBlank(),
            ) {
                Text(stringResource(R.string.close))
            }

            Spacer(modifier = Modifier.height(PribedorSizes.padding))
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun PreviewEmailAddBottomSheet() {
    // The preview is wrapped in the app theme so that pribedorColors and pribedorTypography
    // resolve as they do in the app.
    PribedorTheme {
        // A fixed sample address and no-op callbacks are used, so typing in the preview cannot
        // change the shown text.
        EmailAddBottomSheet(
            emailAddress = "user@mail.example",
            onEmailChanged = {},
            onAddEmail = {},
            onDismiss = {},
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun PreviewEmailVerificationBottomSheet() {
    PribedorTheme {
        // The defaults for onCodeChanged and error are left in place, so this preview never shows
        // the error row.
        EmailVerificationBottomSheet(
            emailAddress = "user@mail.example",
            onVerifyCode = {},
            onDismiss = {},
        )
    }
}
