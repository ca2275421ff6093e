/*
 * Immutable view state for the wishlist item edit screen, covering URL-based generation, image
 * upload and saving progress flags.
 */
package app.pribedor.v2.presentation.wishlist.mutateitem

import app.pribedor.network.api.model.UserWishlist
import app.pribedor.network.api.model.WishlistItem
import java.util.UUID

/**
 * All fields have defaults, so the no-argument constructor gives an empty Edit-mode state with no
 * work in progress.
 */
data class MutateWishlistItemViewState(
    val mutatingItem: WishlistItem? = null,
    val wishlistId: UUID? = null,
    val wishlistItemId: UUID? = null,
    val editMode: WishlistItemEditMode = WishlistItemEditMode.Edit,
    val urlText: String = "",
    val isGenerating: Boolean = false,
    val generationError: String? = null,
    val availableWishlists: List<UserWishlist> = emptyList(),
    val isUploadingImage: Boolean = false,
    val isSaving: Boolean = false,
    val didSave: Boolean = false,
)
