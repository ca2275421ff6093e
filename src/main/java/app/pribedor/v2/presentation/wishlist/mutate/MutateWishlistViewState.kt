/*
 * Immutable screen state with the wishlist being changed, an optional system id and an
 * image-upload flag. The defaults are nulls and false.
 */
package app.pribedor.v2.presentation.wishlist.mutate

import app.pribedor.network.api.model.UserWishlistSystemId
import app.pribedor.network.api.model.Wishlist

data class MutateWishlistViewState(
    val mutatingWishlist: Wishlist? = null,
    val systemId: UserWishlistSystemId? = null,
    val isUploadingImage: Boolean = false,
)
