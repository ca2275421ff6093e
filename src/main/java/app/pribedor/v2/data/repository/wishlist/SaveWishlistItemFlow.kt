/*
 * Wraps a source of single wishlist items. Each collect routes every emission through
 * SaveWishlistItemCollector, so the repository copy is replaced before the caller's collector sees
 * the item.
 */
package app.pribedor.v2.data.repository.wishlist

import app.pribedor.network.api.model.UserWishlistItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SaveWishlistItemFlow(
    private val source: Flow<UserWishlistItem>,
    private val repository: WishlistRepository,
) : Flow<UserWishlistItem> {
    override suspend fun collect(collector: FlowCollector<UserWishlistItem>) {
        // A new collector per call keeps concurrent collections apart.
        source.collect(
            SaveWishlistItemCollector(
                downstream = collector,
                repository = repository,
            ),
        )
    }
}
