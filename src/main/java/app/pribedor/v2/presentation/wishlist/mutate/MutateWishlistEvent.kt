package app.pribedor.v2.presentation.wishlist.mutate

import app.pribedor.network.api.model.Wishlist

import java.io.File
import java.util.UUID

/**
 * Sealed, so an exhaustive `when` over events must handle every subclass. GetWishlist accepts a
 * null id, while DeleteWishlist always needs one.
 */
sealed class MutateWishlistEvent {

    /**
     * On get wishlist.
     */
    data class GetWishlist(
        val wishlistId: UUID?,
    ) : MutateWishlistEvent()

    /**
     * Set mutating wishlist.
     */
    data class SetMutatingWishlist(
        val wishlist: Wishlist,
    ) : MutateWishlistEvent()

    /**
     * On remove image.
     */
    data object RemoveImage : MutateWishlistEvent()

    /**
     * On upload image.
     */
    data class UploadImage(
        val file: File,
    ) : MutateWishlistEvent()

    /**
     * On save wishlist.
     */
    object SaveWishlist : MutateWishlistEvent()

    /**
     * On delete wishlist.
     */
    data class DeleteWishlist(
        val wishlistId: UUID,
    ) : MutateWishlistEvent()
}
