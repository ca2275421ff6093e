/*
 * Holds the wishlist name and share URL that the share handler formats.
 */
package app.pribedor.v2.presentation.wishlist.items

data class WishlistSharePayload(
    val wishlistName: String,
    val shareUrl: String
)
