/*
 * Holds one shared composable that shows the delete-wishlist confirmation string, centred and
 * styled with the app's bodyLarge typography.
 */
package app.pribedor.v2.presentation.wishlist.mutate

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import app.pribedor.R
import app.pribedor.v2.app.theme.pribedorDarkMode
import app.pribedor.v2.app.theme.pribedorTypography

/**
 * Because this is an object, its lambda is built once on first access, and every reader gets that
 * same instance.
 */
internal object `ComposableSingletons$MutateWishlistRootKt` {
    /**
     * Centred confirmation text. Its colour follows pribedorDarkMode each time it composes: white
     * when dark, black otherwise.
     */
    internal val `lambda$666321674`: @Composable () -> Unit = {
        Text(
            stringResource(R.string.delete_wishlist_confirm),
            style = pribedorTypography.bodyLarge,
            textAlign = TextAlign.Center,
            color = if (pribedorDarkMode) Color.White else Color.Black
        )
    }
}
