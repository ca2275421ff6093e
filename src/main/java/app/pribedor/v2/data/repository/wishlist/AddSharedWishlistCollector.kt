/*
 * Wraps a downstream collector so each wishlist is stored in the repository before it is passed
 * on.
 */
package app.pribedor.v2.data.repository.wishlist

import app.pribedor.network.api.model.UserWishlist
import kotlinx.coroutines.flow.FlowCollector

internal class AddSharedWishlistCollector(
    private val collector: FlowCollector<UserWishlist>,
    private val wishlistRepository: WishlistRepository,
) : FlowCollector<UserWishlist> {
    override suspend fun emit(value: UserWishlist) {
        // If this throws, downstream never receives the value.
        wishlistRepository.replaceWishlist(value)

        collector.emit(value)
    }
}
