/*
 * Builds a WishlistItem from the caller's Params and passes it to the repository, returning the
 * repository's Flow of the saved UserWishlistItem. Both ids come from the caller, and nothing is
 * generated here.
 */
package app.pribedor.v2.domain.usecase.wishlist

import app.pribedor.network.api.model.UserWishlistItem
import app.pribedor.network.api.model.WishlistItem
import app.pribedor.network.api.model.WishlistItemSourceType
import app.pribedor.v2.data.repository.wishlist.WishlistRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * The repository is the only dependency, so when and what the returned Flow emits, including
 * failures, is decided by saveWishlistItem.
 */
class SaveWishlistItem @Inject constructor(
    internal val repository: WishlistRepository
) : ReturnUseCase<SaveWishlistItem.Params, UserWishlistItem>() {
    /**
     * seen is always true here. The unnamed false arguments are placed by position
     * after named ones, so reordering WishlistItem's parameters would shift them.
     */
    override suspend fun execute(params: Params): Flow<UserWishlistItem> {
        // Every Params field is copied unchanged, and the only values fixed here are seen and the
        // two positional false arguments.
        return repository.saveWishlistItem(
            WishlistItem(
                wishlistItemId = params.wishlistItemId,
                wishlistId = params.wishlistId,
                name = params.name,
                privateItem = params.privateItem,
                color = params.color,
                sourceType = params.sourceType,
                false,
                notes = params.notes,
                imageUrl = params.imageUrl,
                imageUploadId = params.imageUploadId,
                sourceUrl = params.sourceUrl,
                seen = true,
                false,
            )
        )
    }

    /**
     * The four nullable fields have no defaults, so callers must pass null explicitly where there
     * is no notes, image or source link.
     */
    data class Params(
        val wishlistItemId: UUID,
        val wishlistId: UUID,
        val name: String,
        val privateItem: Boolean,
        val color: String,
        val sourceType: WishlistItemSourceType,
        val notes: String?,
        val imageUrl: String?,
        val imageUploadId: UUID?,
        val sourceUrl: String?
    )
}
