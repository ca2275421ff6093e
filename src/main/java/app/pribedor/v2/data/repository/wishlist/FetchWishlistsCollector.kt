/*
 * Pushes each emitted list of wishlists into the repository's wishlistsFlow, then forwards it to
 * the downstream collector.
 */
package app.pribedor.v2.data.repository.wishlist

import app.pribedor.network.api.model.UserWishlist
import kotlinx.coroutines.flow.FlowCollector

class FetchWishlistsCollector(
    private val downstream: FlowCollector<List<UserWishlist>>,
    private val repository: WishlistRepository,
) : FlowCollector<List<UserWishlist>> {
    override suspend fun emit(value: List<UserWishlist>) {
        // This runs first, so if it throws, downstream never receives the list.
        repository.wishlistsFlow.emit(value)
        downstream.emit(value)
    }
}
