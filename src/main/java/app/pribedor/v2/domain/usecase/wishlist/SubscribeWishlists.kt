/*
 * Passes the repository's wishlist stream through unchanged as a use case that takes no
 * parameters, keeping the stream's nullable values for callers.
 */
package app.pribedor.v2.domain.usecase.wishlist

import app.pribedor.network.api.model.UserWishlist
import app.pribedor.v2.data.repository.wishlist.WishlistRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class SubscribeWishlists @Inject constructor(
    private val repository: WishlistRepository
) : ReturnUseCase<Unit, List<UserWishlist>?>() {

    override suspend fun execute(params: Unit): Flow<List<UserWishlist>?> {
        return repository.wishlistChanges()
    }

}
