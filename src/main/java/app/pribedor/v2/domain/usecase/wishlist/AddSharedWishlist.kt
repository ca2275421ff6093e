/*
 * Adds a wishlist shared with the user by passing its id and share token to the repository, and
 * returns the repository's flow of the resulting wishlist unchanged.
 */
package app.pribedor.v2.domain.usecase.wishlist

import app.pribedor.network.api.model.UserWishlist
import app.pribedor.v2.data.repository.wishlist.WishlistRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class AddSharedWishlist @Inject constructor(
    internal val repository: WishlistRepository,
) : ReturnUseCase<AddSharedWishlist.Params, UserWishlist>() {

    data class Params(
        val wishlistId: UUID,
        val shareToken: String,
    )

    override suspend fun execute(params: Params): Flow<UserWishlist> {
        /**
         * No checks or mapping happen here, so emissions and errors come straight from the
         * repository.
         */
        return repository.addSharedWishlist(
            wishlistId = params.wishlistId,
            shareToken = params.shareToken
        )
    }
}
