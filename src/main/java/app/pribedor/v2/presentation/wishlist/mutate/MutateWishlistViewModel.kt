/*
 * Edits one wishlist, starting from a blank generic, public, unarchived draft with a random id
 * that a fetched wishlist may replace. Each event routed by onTriggerEvent runs in a launched
 * block. That block reads the current data state, or an empty MutateWishlistViewState if there is
 * none, and publishes a changed copy as BaseViewState.Data. Image upload raises isUploadingImage
 * while the upload call runs, and saving does nothing while that flag is set, so a save must come
 * after the upload finishes.
 */
package app.pribedor.v2.presentation.wishlist.mutate

import app.pribedor.network.api.model.Upload
import app.pribedor.network.api.model.UserWishlist
import app.pribedor.network.api.model.Wishlist
import app.pribedor.network.api.model.WishlistType
import app.pribedor.v2.domain.usecase.upload.UploadResizedImage
import app.pribedor.v2.domain.usecase.wishlist.DeleteWishlist
import app.pribedor.v2.domain.usecase.wishlist.GetWishlist
import app.pribedor.v2.domain.usecase.wishlist.SaveWishlist
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.framework.MviViewModel

import java.io.File
import java.util.UUID

import javax.inject.Inject

class MutateWishlistViewModel @Inject constructor(
    private val saveWishlist: SaveWishlist,
    private val getWishlist: GetWishlist,
    private val deleteWishlist: DeleteWishlist,
    private val uploadResizedImage: UploadResizedImage
) : MviViewModel<MutateWishlistViewState, BaseViewState<MutateWishlistViewState>, MutateWishlistEvent>(
    BaseViewState.Data(
        MutateWishlistViewState(
            Wishlist(
                name = "",
                privateList = false,
                wishlistId = UUID.randomUUID(),
                listType = WishlistType.GENERIC,
                archived = false
            )
        )
    )
) {

    override fun onTriggerEvent(eventType: MutateWishlistEvent) {
        when (eventType) {
            is MutateWishlistEvent.GetWishlist -> onGetWishlist(eventType.wishlistId)
            is MutateWishlistEvent.SetMutatingWishlist -> onSetMutatingWishlist(eventType.wishlist)
            is MutateWishlistEvent.UploadImage -> onUploadImage(eventType.file)
            MutateWishlistEvent.RemoveImage -> onRemoveImage()
            MutateWishlistEvent.SaveWishlist -> onSaveWishlist()
            is MutateWishlistEvent.DeleteWishlist -> onDeleteWishlist(eventType.wishlistId)
        }
    }

    /**
     * A null id keeps the blank draft, so the screen works on a new wishlist. Otherwise the
     * fetched wishlist and its systemId replace the whole state rather than being merged into it.
     */
    private fun onGetWishlist(wishlistId: UUID?) = safeLaunch {
        wishlistId ?: return@safeLaunch

        call(getWishlist(GetWishlist.Params(wishlistId))) {
            setState(
                BaseViewState.Data(
                    MutateWishlistViewState(
                        mutatingWishlist = it.toWishlist(),
                        systemId = it.systemId
                    )
                )
            )
        }
    }

    private fun onDeleteWishlist(wishlistId: UUID) = safeLaunch {
        // Deletion is skipped whenever the state holds a systemId, which only onGetWishlist sets,
        // taken from the fetched wishlist.
        val currentViewState = dataStateOr(MutateWishlistViewState())
        if (currentViewState.systemId != null) {
            return@safeLaunch
        }

        call(deleteWishlist(DeleteWishlist.Params(wishlistId))) {}
    }

    /**
     * Carries over only the fields Wishlist shares with UserWishlist; systemId is kept beside it
     * in the view state instead.
     */
    private fun UserWishlist.toWishlist(): Wishlist {
        return Wishlist(
            name = name,
            privateList = privateList,
            wishlistId = wishlistId,
            listType = listType,
            archived = archived,
            imageUrl = imageUrl,
            imageUploadId = imageUploadId,
            color = color
        )
    }

    private fun onSetMutatingWishlist(wishlist: Wishlist) = safeLaunch {
        val currentViewState = dataStateOr(MutateWishlistViewState())
        setState(BaseViewState.Data(currentViewState.copy(mutatingWishlist = wishlist)))
    }

    private fun onUploadImage(file: File) = safeLaunch {
        val currentViewState = dataStateOr(MutateWishlistViewState())
        // Raised before the upload call so that onSaveWishlist ignores save requests until the
        // image fields are filled in.
        setState(BaseViewState.Data(currentViewState.copy(isUploadingImage = true)))

        // Stays null unless the call hands back a result, which leaves the wishlist's image fields
        // untouched below.
        var upload: Upload? = null
        call(uploadResizedImage((UploadResizedImage.Params(file, 1200f, 1200f, true)))) {
            upload = it
        }

        // State is read again rather than reusing currentViewState, because other events may have
        // changed the wishlist during the upload. Only imageUrl and imageUploadId are overwritten,
        // and the flag is cleared even when no upload arrived.
        val finalViewState = dataStateOr(MutateWishlistViewState())
        val finalWishlist = finalViewState.mutatingWishlist?.let {
            if (upload != null) it.copy(imageUrl = upload?.url, imageUploadId = upload?.id) else it
        }

        setState(BaseViewState.Data(finalViewState.copy(
            mutatingWishlist = finalWishlist,
            isUploadingImage = false
        )))
    }

    private fun onRemoveImage() = safeLaunch {
        val currentViewState = dataStateOr(MutateWishlistViewState())
        // With no wishlist in state there is nothing to clear, so the state is left as it is.
        val mutatingWishlist = currentViewState.mutatingWishlist ?: return@safeLaunch
        setState(
            BaseViewState.Data(
                currentViewState.copy(
                    mutatingWishlist = mutatingWishlist.copy(
                        imageUrl = null,
                        imageUploadId = null
                    )
                )
            )
        )
    }

    private fun onSaveWishlist() = safeIOLaunch {
        val currentViewState = dataStateOr(MutateWishlistViewState())
        // A save during an upload is dropped, not queued; the screen has to send SaveWishlist
        // again once the upload ends.
        if (currentViewState.isUploadingImage) return@safeIOLaunch
        val mutatingWishlist = currentViewState.mutatingWishlist ?: return@safeIOLaunch
        // Only name, privacy, id, type and image fields are sent, so archived and color edits are
        // not part of this save.
        call(saveWishlist(SaveWishlist.Params(
            name = mutatingWishlist.name,
            privateList = mutatingWishlist.privateList,
            wishlistId = mutatingWishlist.wishlistId,
            listType = mutatingWishlist.listType,
            imageUrl = mutatingWishlist.imageUrl,
            imageUploadId = mutatingWishlist.imageUploadId
        ))) { }
    }
}
