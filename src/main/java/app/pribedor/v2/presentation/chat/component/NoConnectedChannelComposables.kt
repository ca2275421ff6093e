/*
 * Builds a close button: a Material 3 IconButton that runs the caller's click handler unchanged,
 * with the filled Close icon from closeIcon as its content.
 */
package app.pribedor.v2.presentation.chat.component

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

internal val closeIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.Close,
        contentDescription = "Close"
    )
}

internal val closeButtonLambda: @Composable (onClick: () -> Unit) -> Unit = { onCloseClick ->
    IconButton(
        onClick = onCloseClick,
        content = closeIcon
    )
}
