/*
 * A flow of wishlist lists that does nothing until collected. Each collect subscribes to the
 * source and passes every list through FetchWishlistsCollector, which publishes it to the
 * repository before the caller.
 */
package app.pribedor.v2.data.repository.wishlist

import app.pribedor.network.api.model.UserWishlist
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FetchWishlistsFlow(
    private val source: Flow<List<UserWishlist>>,
    private val repository: WishlistRepository,
) : Flow<List<UserWishlist>> {
    override suspend fun collect(collector: FlowCollector<List<UserWishlist>>) {
        // Exceptions from the source or repository propagate out of this collect.
        source.collect(
            FetchWishlistsCollector(
                downstream = collector,
                repository = repository,
            ),
        )
    }
}
