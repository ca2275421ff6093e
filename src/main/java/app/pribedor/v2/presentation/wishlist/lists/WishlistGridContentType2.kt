package app.pribedor.v2.presentation.wishlist.lists

// Grid items carry no content type.
class WishlistGridContentType2(
    private val items: List<Any?>,
) : (Int) -> Any? {
    override operator fun invoke(index: Int): Any? {
        // This returns null for every index but still throws when the index is outside items.
        return items[index]?.let { null }
    }
}
