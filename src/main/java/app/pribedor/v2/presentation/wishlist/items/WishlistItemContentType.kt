package app.pribedor.v2.presentation.wishlist.items

import app.pribedor.network.api.model.UserWishlistItem

class WishlistItemContentType(
    private val items: List<UserWishlistItem>
) : (Int) -> Any? {
    // Items carry no content type; the item is still looked up by index.
    override fun invoke(index: Int): Any? {
        // Still throws for an index outside items before returning null.
        return items[index].run { null }
    }
}
