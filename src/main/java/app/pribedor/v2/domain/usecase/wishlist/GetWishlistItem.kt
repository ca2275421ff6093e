/*
 * Finds one wishlist item by id the same way: cache first, then a single fetch. Collecting the
 * returned cold flow yields one item or a NotFoundException.
 */
package app.pribedor.v2.domain.usecase.wishlist

import app.pribedor.network.api.model.UserWishlistItem
import app.pribedor.v2.data.remote.NotFoundException
import app.pribedor.v2.data.repository.wishlist.WishlistRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow

class GetWishlistItem @Inject constructor(
    internal val repository: WishlistRepository,
) : ReturnUseCase<GetWishlistItem.Params, UserWishlistItem>() {
    data class Params(val wishlistItemId: UUID, val fetchIfNotFound: Boolean = true)

    override suspend fun execute(params: Params): Flow<UserWishlistItem> = flow {
        val cached = repository.wishlistItems()?.firstOrNull { it.wishlistItemId == params.wishlistItemId }
        if (cached != null) {
            emit(cached)
            return@flow
        }

        /**
         * With fetchIfNotFound false, a cache miss fails at once, without any fetch.
         */
        if (!params.fetchIfNotFound) {
            throw NotFoundException()
        }

        /**
         * Only the first list the fetch flow emits is searched, so an empty flow and a list
         * lacking the id both end in NotFoundException.
         */
        val fetched = repository.fetchWishlistItems().firstOrNull()
            ?.firstOrNull { it.wishlistItemId == params.wishlistItemId }
            ?: throw NotFoundException()
        emit(fetched)
    }
}
