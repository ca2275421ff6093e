/*
 * For each saved wishlist, replaces the repository's copy through replaceWishlist, then passes the
 * same value downstream.
 */
package app.pribedor.v2.data.repository.wishlist

import app.pribedor.network.api.model.UserWishlist
import kotlinx.coroutines.flow.FlowCollector

class SaveWishlistCollector(
    private val downstream: FlowCollector<UserWishlist>,
    private val repository: WishlistRepository,
) : FlowCollector<UserWishlist> {
    override suspend fun emit(value: UserWishlist) {
        // Downstream sees the value only after this update returns.
        repository.replaceWishlist(value)
        downstream.emit(value)
    }
}
