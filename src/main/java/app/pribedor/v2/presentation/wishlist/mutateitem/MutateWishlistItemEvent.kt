/*
 * Defines the actions the wishlist-item edit screen sends to its view model through
 * onTriggerEvent. They cover setup (subscribing, fetching wishlists, loading or initialising an
 * item), edits to the item being changed, image upload and removal, and save, delete or
 * generate-from-URL requests.
 */
package app.pribedor.v2.presentation.wishlist.mutateitem

import app.pribedor.network.api.model.WishlistItem

import java.io.File
import java.util.UUID

import kotlinx.coroutines.CoroutineScope

sealed class MutateWishlistItemEvent {

    /**
     * Carries a scope chosen by the caller; MutateWishlistItemRoot passes its LaunchedEffect scope
     * here.
     */
    data class SubscribeWishlists(val scope: CoroutineScope) : MutateWishlistItemEvent()

    /**
     * editMode defaults to Edit; the root passes Generate when it was opened with a URL.
     */
    data class InitNew(
        val wishlistId: UUID,
        val editMode: WishlistItemEditMode = WishlistItemEditMode.Edit
    ) : MutateWishlistItemEvent()

    data class SetWishlistId(val wishlistId: UUID) : MutateWishlistItemEvent()

    data class SetMutatingItem(val item: WishlistItem) : MutateWishlistItemEvent()

    data class SetUrlText(val url: String) : MutateWishlistItemEvent()

    data class UploadImage(val file: File) : MutateWishlistItemEvent()

    data object RemoveImage : MutateWishlistItemEvent()

    data class LoadItem(val wishlistItemId: UUID) : MutateWishlistItemEvent()

    data class DeleteItem(val wishlistItemId: UUID) : MutateWishlistItemEvent()

    data object FetchWishlists : MutateWishlistItemEvent()

    data object SaveItem : MutateWishlistItemEvent()

    data object GenerateFromURL : MutateWishlistItemEvent()
}
