/*
 * Turns an (index, item) key function into an index-only grid key by fetching items[index].
 */
package app.pribedor.v2.presentation.wishlist.lists

class WishlistGridKey(
    private val key: (index: Int, item: Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    override operator fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
