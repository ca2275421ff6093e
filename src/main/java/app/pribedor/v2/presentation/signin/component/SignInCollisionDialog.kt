/*
 * Shows an alert naming the sign-in provider the user should use, with the provider's name
 * inserted into a shared message. A null provider shows nothing, so the caller controls visibility
 * through that argument. Dismissing the dialog and pressing OK both call close.
 */
package app.pribedor.v2.presentation.signin.component

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import app.pribedor.R
import app.pribedor.network.CUPSignInProvider
import app.pribedor.v2.presentation.components.PribedorButton

@Composable
fun SignInCollisionDialog(
    provider: CUPSignInProvider?,
    close: () -> Unit,
) {
    // Every provider fills the same format string. Null yields an empty message, which is never
    // displayed because the dialog is skipped below.
    val message = when (provider) {
        CUPSignInProvider.GOOGLE -> stringResource(
            id = R.string.sign_in_with_provider_message,
            stringResource(id = R.string.google)
        )
        CUPSignInProvider.FACEBOOK -> stringResource(
            id = R.string.sign_in_with_provider_message,
            stringResource(id = R.string.facebook)
        )
        CUPSignInProvider.EMAIL -> stringResource(
            id = R.string.sign_in_with_provider_message,
            stringResource(id = R.string.email)
        )
        null -> ""
    }

    // Visibility depends only on provider, so the dialog stays on screen until the caller
    // recomposes with null.
    if (provider != null) {
        AlertDialog(
            onDismissRequest = close,
            confirmButton = {
                PribedorButton(onClick = close) {
                    Text(stringResource(id = R.string.ok))
                }
            },
            title = { Text(stringResource(id = R.string.sign_in_collision_title)) },
            text = { Text(message) },
        )
    }
}
