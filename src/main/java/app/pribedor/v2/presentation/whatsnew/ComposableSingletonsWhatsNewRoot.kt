/*
 * Two small composables for the what's-new screen: a close icon button that forwards its click
 * callback, and a black continue label.
 */
package app.pribedor.v2.presentation.whatsnew

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

import app.pribedor.R
import app.pribedor.v2.presentation.components.MaterialIconButton

import java.util.Locale

@Composable
fun WhatsNewCloseButton(onClick: () -> Unit) {
    MaterialIconButton(
        onClick = onClick,
        icon = Icons.Default.Close
    )
}

@Composable
fun RowScope.WhatsNewContinueLabel() {
    // Locale.ROOT makes the uppercasing independent of the device language, and the RowScope
    // receiver limits callers to row content.
    Text(
        text = stringResource(R.string.action_continue).uppercase(Locale.ROOT),
        color = Color.Black
    )
}
