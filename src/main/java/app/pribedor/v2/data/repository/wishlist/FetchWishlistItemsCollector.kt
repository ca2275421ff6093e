package app.pribedor.v2.data.repository.wishlist

import kotlinx.coroutines.flow.FlowCollector

internal class FetchWishlistItemsCollector(
    private val collector: FlowCollector<List<WishlistItem>>,
    private val wishlistRepository: WishlistRepository,
) : FlowCollector<List<WishlistItem>> {
    override suspend fun emit(value: List<WishlistItem>) {
        // Published to the repository's items flow first; the downstream emit waits until this
        // returns.
        wishlistRepository.wishlistItemsFlow.emit(value)

        collector.emit(value)
    }
}
