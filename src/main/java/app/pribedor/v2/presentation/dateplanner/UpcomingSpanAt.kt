/*
 * Maps a grid index to its item's span by calling span with the span scope as receiver; indices
 * outside items throw.
 */
package app.pribedor.v2.presentation.dateplanner

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class UpcomingSpanAt<T>(
    @JvmField val span: LazyGridItemSpanScope.(T) -> GridItemSpan,
    @JvmField val items: List<T>,
): (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(p1: LazyGridItemSpanScope, p2: Int): GridItemSpan {
        return span(p1, items[p2])
    }
}
