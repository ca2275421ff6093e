/*
 * Wraps a source of single wishlists. Each collect sends every emission through
 * SaveWishlistCollector, so the repository copy is replaced before the caller's collector receives
 * it.
 */
package app.pribedor.v2.data.repository.wishlist

import app.pribedor.network.api.model.UserWishlist
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SaveWishlistFlow(
    private val source: Flow<UserWishlist>,
    private val repository: WishlistRepository,
) : Flow<UserWishlist> {
    override suspend fun collect(collector: FlowCollector<UserWishlist>) {
        // Exceptions from the source or the repository end this collect.
        source.collect(
            SaveWishlistCollector(
                downstream = collector,
                repository = repository,
            ),
        )
    }
}
