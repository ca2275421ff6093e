/*
 * Builds a live list of the items shown for one wishlist by combining the repository's wishlist
 * stream with its item stream. Once both streams have emitted, every new emission from either
 * recomputes the result. The wishlist's own items are joined with the items of its linked partner
 * wishlist, and the combined list is sorted by name.
 */
package app.pribedor.v2.domain.usecase.wishlist

import app.pribedor.network.api.model.UserWishlistItem
import app.pribedor.v2.data.repository.wishlist.WishlistRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class SubscribeWishlistItemChanges @Inject constructor(
    private val repository: WishlistRepository
) : ReturnUseCase<SubscribeWishlistItemChanges.Params, List<UserWishlistItem>>() {

    override suspend fun execute(params: Params): Flow<List<UserWishlistItem>> {
        return repository.wishlistChanges()
            .combine(
                repository.wishlistItemChanges()
            ) { wishlist, items ->
                val userWishlist = wishlist?.find { it.wishlistId == params.wishlistId }
                // A null item stream value becomes an empty list, so the result is empty rather
                // than a failure.
                val allItems = items ?: emptyList()
                val ownItems = allItems.filter { it.wishlistId == params.wishlistId }
                // Items of the partner's wishlist linked to this one, if any
                val partnersWishlistId = userWishlist?.partnersWishlistId
                val partnersItems = if (partnersWishlistId != null) {
                    allItems.filter { it.wishlistId == partnersWishlistId }
                } else {
                    emptyList()
                }
                (ownItems + partnersItems)
                    .sortedBy { wishlistItem -> wishlistItem.name }
            }
    }

    data class Params(
        val wishlistId: UUID
    )

}
