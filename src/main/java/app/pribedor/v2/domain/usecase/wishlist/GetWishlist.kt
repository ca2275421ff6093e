/*
 * Finds one wishlist by id, checking the repository's cached wishlists before asking it to fetch.
 * The result is a cold flow, so no lookup happens until it is collected; it then emits exactly one
 * wishlist or throws NotFoundException to the collector.
 */
package app.pribedor.v2.domain.usecase.wishlist

import app.pribedor.network.api.model.UserWishlist
import app.pribedor.v2.data.remote.NotFoundException
import app.pribedor.v2.data.repository.wishlist.WishlistRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow

class GetWishlist @Inject constructor(
    internal val repository: WishlistRepository,
) : ReturnUseCase<GetWishlist.Params, UserWishlist>() {
    data class Params(val wishlistId: UUID, val fetchIfNotFound: Boolean = true)

    override suspend fun execute(params: Params): Flow<UserWishlist> = flow {
        /**
         * A null cache is treated the same as a cache that lacks the id.
         */
        val cached = repository.wishlists()?.firstOrNull { it.wishlistId == params.wishlistId }
        if (cached != null) {
            emit(cached)
            return@flow
        }

        if (!params.fetchIfNotFound) {
            throw NotFoundException()
        }

        val fetched = repository.fetchWishlists().firstOrNull()?.firstOrNull { it.wishlistId == params.wishlistId }
            ?: throw NotFoundException()
        emit(fetched)
    }
}
