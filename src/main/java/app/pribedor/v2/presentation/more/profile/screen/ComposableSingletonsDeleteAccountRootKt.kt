/*
 * Holds composable lambdas for the delete-account screen: a cancel button that forwards its click
 * handler, an uppercased close-account label, and a preview.
 */
package app.pribedor.v2.presentation.more.profile.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.pribedor.R
import app.pribedor.v2.presentation.components.CancelButton

object ComposableSingletonsDeleteAccountRootKt {
    val cancelButton: @Composable (onClick: () -> Unit) -> Unit = { onClick: () -> Unit ->
        CancelButton(onClick)
    }

    /**
     * Resolves the string at composition time, so the label follows the current locale before it
     * is uppercased.
     */
    val closeAccountLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.close_account).uppercase()
        )
    }

    val deleteAccountPreview: @Composable () -> Unit = {
        DeleteAccountPage { _, _ -> }
    }
}
