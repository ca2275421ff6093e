/*
 * Wraps a source of wishlist-item lists. Each call to collect routes the source's emissions
 * through a new FetchWishlistItemsCollector, bound to that caller's collector and the shared
 * repository.
 */
package app.pribedor.v2.data.repository.wishlist

import app.pribedor.network.api.model.UserWishlistItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FetchWishlistItemsFlow(
    private val source: Flow<List<UserWishlistItem>>,
    private val repository: WishlistRepository,
) : Flow<List<UserWishlistItem>> {
    override suspend fun collect(collector: FlowCollector<List<UserWishlistItem>>) {
        // Building the collector per call means concurrent collections never share downstream
        // state.
        source.collect(
            FetchWishlistItemsCollector(
                collector = collector,
                wishlistRepository = repository,
            ),
        )
    }
}
