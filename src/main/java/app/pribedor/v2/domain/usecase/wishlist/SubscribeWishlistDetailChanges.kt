/*
 * Merges the live wishlist stream with the live item stream into per-wishlist summaries holding
 * item and unseen counts, sorted with the uncategorized list first. Through combine, a new sorted
 * list is emitted whenever either stream emits, once both have emitted.
 */
package app.pribedor.v2.domain.usecase.wishlist

import app.pribedor.v2.data.model.wishlist.UserWishlistDetail
import app.pribedor.v2.data.repository.experiment.ExperimentRepository
import app.pribedor.v2.data.repository.wishlist.WishlistRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import javax.inject.Inject
import kotlin.comparisons.compareBy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class SubscribeWishlistDetailChanges @Inject constructor(
    internal val repository: WishlistRepository,
    private val experimentRepository: ExperimentRepository
) : ReturnUseCase<Unit, List<UserWishlistDetail>>() {
    override suspend fun execute(params: Unit): Flow<List<UserWishlistDetail>> {
        // Read once per execute call, so every later emission of this subscription uses the same
        // start date.
        val seenStartTime = experimentRepository.getSeenStartDate()
        // A null list from either stream is treated as empty. In the sort, false orders before
        // true, so only isUncategorizedList == true comes first, and null counts as not
        // uncategorized.
        return repository.wishlistChanges().combine(
            repository.wishlistItemChanges()
        ) { wishlists ,allItems ->
            (wishlists ?: listOf())
                .map { wishlist ->
                    val items = (allItems ?: listOf()).filter { it.wishlistId == wishlist.wishlistId } + (allItems ?: listOf()).filter { it.wishlistId == wishlist.partnersWishlistId }
                    // Counts include the partner list's items. With 2 own items and 3 partner
                    // items, itemCount is 5. An item is unseen only if seen is not true and it was
                    // created strictly after seenStartTime.
                    UserWishlistDetail(
                        wishlist = wishlist,
                        itemCount = items.size,
                        unseenCount = items.count { it.seen != true && seenStartTime.isBefore(it.createdAt) }
                    )
                }
                // Uncategorized list first, then by name
                .sortedWith(
                    compareBy<UserWishlistDetail>(
                        { it.wishlist.isUncategorizedList != true },
                        { it.wishlist.name }
                    )
                )
        }
    }
}
