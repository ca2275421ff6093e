/*
 * Closed set of modes: plain editing, or generating from an optional URL.
 */
package app.pribedor.v2.presentation.wishlist.mutateitem

sealed class WishlistItemEditMode {
    data object Edit : WishlistItemEditMode()
    data class Generate(val urlString: String? = null) : WishlistItemEditMode()
}
