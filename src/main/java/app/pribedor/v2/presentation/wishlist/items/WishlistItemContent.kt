/*
 * Adapts a list of wishlist items to a lazy grid item callback. Each call takes the item at the
 * grid index and draws it as a WishlistItemTile with the shared placeholder flag, navigator and
 * seen start date.
 */
package app.pribedor.v2.presentation.wishlist.items

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import app.pribedor.network.api.model.UserWishlistItem

import com.ramcosta.composedestinations.navigation.DestinationsNavigator

import java.time.OffsetDateTime

class WishlistItemContent(
    private val items: List<UserWishlistItem>,
    private val placeholders: Boolean,
    private val navigator: DestinationsNavigator,
    private val seenStartDate: OffsetDateTime,
    private val onItemVisible: (UserWishlistItem) -> Unit
) {
    /**
     * The index must be below items.size, or the lookup throws.
     */
    @Composable
    operator fun invoke(
        scope: LazyGridItemScope,
        index: Int
    ) = with(items[index]) {
        // animateItem is only reachable inside LazyGridItemScope, so the scope is entered to build
        // it; onVisible reports this same item back.
        val modifier = with(scope) { Modifier.animateItem() }
        WishlistItemTile(
            wishlistItem = this,
            placeholder = placeholders,
            navigator = navigator,
            modifier = modifier,
            seenStartDate = seenStartDate,
            onVisible = { onItemVisible(this) }
        )
    }
}
