/*
 * Publishes each fetched item list to the repository's items flow, then forwards the same list to
 * the wrapped collector.
 */
package app.pribedor.v2.data.repository.wishlist

import app.pribedor.network.api.model.UserWishlistItem
import kotlinx.coroutines.flow.FlowCollector

internal class FetchWishlistItemsCollector(
    private val collector: FlowCollector<List<UserWishlistItem>>,
    private val wishlistRepository: WishlistRepository,
) : FlowCollector<List<UserWishlistItem>> {
    override suspend fun emit(value: List<UserWishlistItem>) {
        // If this throws, the list is not forwarded downstream.
        wishlistRepository.wishlistItemsFlow.emit(value)

        collector.emit(value)
    }
}
