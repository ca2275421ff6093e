/*
 * Routes every emission of the upstream wishlist flow through AddSharedWishlistCollector, which
 * stores it in the repository before the caller gets it.
 */
package app.pribedor.v2.data.repository.wishlist

import app.pribedor.network.api.model.UserWishlist
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AddSharedWishlistFlow(
    private val flow: Flow<UserWishlist>,
    private val wishlistRepository: WishlistRepository,
) : Flow<UserWishlist> {
    override suspend fun collect(collector: FlowCollector<UserWishlist>) {
        // Two collectors mean two repository writes per value.
        flow.collect(
            AddSharedWishlistCollector(
                collector = collector,
                wishlistRepository = wishlistRepository,
            ),
        )
    }
}
