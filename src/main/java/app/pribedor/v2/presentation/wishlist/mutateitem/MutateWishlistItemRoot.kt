package app.pribedor.v2.presentation.wishlist.mutateitem

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import app.pribedor.R
import app.pribedor.v2.app.theme.pribedorDarkMode
import app.pribedor.v2.app.theme.pribedorTypography

/**
 * Text colour follows pribedorDarkMode, white in dark mode and black otherwise.
 */
val deleteConfirmLambda: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.delete_wishlist_item_confirm),
        color = if (pribedorDarkMode) Color.White else Color.Black,
        textAlign = TextAlign.Center,
        style = pribedorTypography.bodyLarge
    )
}

/**
 * The RowScope receiver lets this fill a Material3 Button's content slot. Its colours are the
 * inverse of the delete confirmation text.
 */
val generateButtonLambda: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.generate),
        color = if (pribedorDarkMode) Color.Black else Color.White,
        style = pribedorTypography.headlineMedium
    )
}
