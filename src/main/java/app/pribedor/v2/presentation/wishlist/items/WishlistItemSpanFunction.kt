/*
 * Adapts a span calculator that also needs the item into the (scope, index) span lambda a lazy
 * grid takes.
 */
package app.pribedor.v2.presentation.wishlist.items

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

import app.pribedor.network.api.model.UserWishlistItem

class WishlistItemSpanFunction(
    private val span: (LazyGridItemSpanScope, Int, UserWishlistItem) -> GridItemSpan,
    private val items: List<UserWishlistItem>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(span: LazyGridItemSpanScope, index: Int): GridItemSpan {
        // this.span is the constructor function, while the bare span is the grid's scope
        // parameter.
        return this.span(span, index, items[index])
    }
}
