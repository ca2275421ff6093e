/*
 * Deletes a single wishlist item, not a whole wishlist, by passing its id to the repository and
 * returning that call's success flow.
 */
package app.pribedor.v2.domain.usecase.wishlist

import app.pribedor.network.api.model.Success
import app.pribedor.v2.data.repository.wishlist.WishlistRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class DeleteWishlistItem @Inject constructor(
    internal val repository: WishlistRepository
) : ReturnUseCase<DeleteWishlistItem.Params, Success>() {

    /**
     * Carries only the item id; nothing else is sent with the delete.
     */
    data class Params(
        val wishlistItemId: UUID
    )

    override suspend fun execute(params: Params): Flow<Success> {
        return repository.deleteWishlistItem(wishlistItemId = params.wishlistItemId)
    }
}
