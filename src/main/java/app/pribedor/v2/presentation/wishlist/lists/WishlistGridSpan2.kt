/*
 * Exposes an (index, item) span function as the index-only span lambda of a lazy grid.
 */
package app.pribedor.v2.presentation.wishlist.lists

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class WishlistGridSpan2(
    private val span: LazyGridItemSpanScope.(index: Int, item: Any?) -> GridItemSpan,
    private val items: List<Any?>,
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override operator fun invoke(
        lazyGridItemSpanScope: LazyGridItemSpanScope,
        index: Int,
    ): GridItemSpan {
        // The item is looked up in items before the call, so an out-of-range index throws here.
        return span(lazyGridItemSpanScope, index, items[index])
    }
}
