/*
 * Turns a key function that also needs the item into the index-only key lambda a lazy grid takes.
 */
package app.pribedor.v2.presentation.wishlist.items

import app.pribedor.network.api.model.UserWishlistItem

class WishlistItemKeyFunction(
    private val key: (Int, UserWishlistItem) -> Any,
    private val items: List<UserWishlistItem>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
