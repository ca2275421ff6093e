package app.pribedor.v2.data.repository.wishlist

import app.pribedor.network.api.model.Success
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.firstOrNull

internal class DeleteWishlistCollector(
    private val collector: FlowCollector<Success>,
    private val wishlistRepository: WishlistRepository,
) : FlowCollector<Success> {
    override suspend fun emit(value: Success) {
        // Reloads the wishlists once; the loaded value itself is not used here
        wishlistRepository.fetchWishlists().firstOrNull()

        // Forwarded only after the reload returns; an exception from fetchWishlists keeps this
        // Success from reaching downstream.
        collector.emit(value)
    }
}
