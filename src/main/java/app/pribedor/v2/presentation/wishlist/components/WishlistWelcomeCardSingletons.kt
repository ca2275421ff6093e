package app.pribedor.v2.presentation.wishlist.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.pribedor.R
import app.pribedor.v2.app.theme.pribedorDarkMode

// Object for related singletons.
internal object WishlistWelcomeCardSingletons {
    /**
     * Kept as a lambda so stringResource and pribedorDarkMode are read during composition, letting
     * the tint follow the current mode.
     */
    val dismissIcon: (@Composable () -> Unit) = {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = stringResource(R.string.dismiss),
            tint = (if (pribedorDarkMode) Color.White else Color.Black).copy(alpha = 0.7f),
        )
    }
}
