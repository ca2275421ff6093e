/*
 * Builds the content of one lazy-grid cell. It passes the entry at index to WishlistTile together
 * with the placeholders flag, the navigator and an animateItem modifier from the item scope.
 */
package app.pribedor.v2.presentation.wishlist.lists

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import app.pribedor.v2.data.model.wishlist.UserWishlistDetail

import com.ramcosta.composedestinations.navigation.DestinationsNavigator

class WishlistGridItemContent2(
    private val items: List<Any?>,
    private val placeholders: Boolean,
    private val navigator: DestinationsNavigator,
) : @Composable
(LazyGridItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        lazyGridItemScope: LazyGridItemScope,
        index: Int,
    ) {
        // The list must hold only UserWishlistDetail values or nulls. Any other non-null type
        // throws a ClassCastException.
        val item = items[index] as UserWishlistDetail?
        WishlistTile(
            item,
            placeholders,
            navigator,
            with(lazyGridItemScope) { Modifier.animateItem() },
        )
    }
}
