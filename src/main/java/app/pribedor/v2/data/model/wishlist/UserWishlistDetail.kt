/*
 * Wishlist paired with its item count and unseen count, which defaults to zero.
 */
package app.pribedor.v2.data.model.wishlist

import app.pribedor.network.api.model.UserWishlist

data class UserWishlistDetail(
    val wishlist: UserWishlist,
    val itemCount: Int,
    val unseenCount: Int = 0
)
