/*
 * For each saved item, replaces the repository's copy through replaceWishlistItem, then forwards
 * the same item downstream.
 */
package app.pribedor.v2.data.repository.wishlist

import app.pribedor.network.api.model.UserWishlistItem
import kotlinx.coroutines.flow.FlowCollector

class SaveWishlistItemCollector(
    private val downstream: FlowCollector<UserWishlistItem>,
    private val repository: WishlistRepository,
) : FlowCollector<UserWishlistItem> {
    override suspend fun emit(value: UserWishlistItem) {
        // A failure here stops the item from reaching downstream.
        repository.replaceWishlistItem(value)
        downstream.emit(value)
    }
}
