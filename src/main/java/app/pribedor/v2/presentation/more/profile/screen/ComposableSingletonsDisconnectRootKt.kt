/*
 * Holds composable lambdas for the disconnect screen: a cancel button that forwards its click
 * handler, an uppercased confirmation label, and two previews of DisconnectPage that pass a no-op
 * callback.
 */
package app.pribedor.v2.presentation.more.profile.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.pribedor.R
import app.pribedor.v2.app.theme.pribedorDarkMode
import app.pribedor.v2.presentation.components.CancelButton

object ComposableSingletonsDisconnectRootKt {
    val cancelButton: @Composable (onClick: () -> Unit) -> Unit = { onClick: () -> Unit ->
        CancelButton(onClick)
    }

    /**
     * The text is black when pribedorDarkMode is true and white otherwise.
     */
    val understandLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.yes_i_understand).uppercase(),
            color = if (pribedorDarkMode) Color.Black else Color.White
        )
    }

    val disconnectPreview: @Composable () -> Unit = {
        DisconnectPage {}
    }

    /**
     * Same content as disconnectPreview.
     */
    val disconnectPreviewAlt: @Composable () -> Unit = {
        DisconnectPage {}
    }
}
