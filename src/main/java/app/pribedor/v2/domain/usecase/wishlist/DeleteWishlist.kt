/*
 * Deletes one wishlist by its id through the repository and returns the repository's success flow
 * as is.
 */
package app.pribedor.v2.domain.usecase.wishlist

import app.pribedor.network.api.model.Success
import app.pribedor.v2.data.repository.wishlist.WishlistRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class DeleteWishlist @Inject constructor(
    internal val repository: WishlistRepository
) : ReturnUseCase<DeleteWishlist.Params, Success>() {

    data class Params(
        val wishlistId: UUID
    )

    override suspend fun execute(params: Params): Flow<Success> {
        /**
         * The flow is the repository's own, so its emissions and errors pass through unaltered.
         */
        return repository.deleteWishlist(wishlistId = params.wishlistId)
    }
}
