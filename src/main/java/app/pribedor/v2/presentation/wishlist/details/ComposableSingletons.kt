/*
 * Holds one composable lambda that draws a BackButton wired to the given click handler, kept in an
 * object field so it is created once.
 */
package app.pribedor.v2.presentation.wishlist.details

import androidx.compose.runtime.Composable

import app.pribedor.v2.presentation.components.BackButton

@Suppress("ktlint:standard:class-naming")
internal object ComposableSingletons {

    @Suppress("ktlint:standard:class-naming")
    object WishlistItemDetailsRootKt {
        @JvmField
        val lambda: @Composable (() -> Unit) -> Unit = { onClick ->
            BackButton(onClick)
        }
    }
}
