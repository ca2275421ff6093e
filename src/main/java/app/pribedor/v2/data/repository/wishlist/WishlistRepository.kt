/*
 * Keeps an in-memory cache of the user's wishlists and wishlist items in two state flows, and
 * sends every read and write to the remote service through that cache. Fetch, save and share calls
 * pass the service flows through and write each emitted value into the cache on the way. Deletes
 * prune the cache first and then call the service. Saved entries are swapped in by ID through
 * replaceWishlist or replaceWishlistItem. Callers observe the cache through wishlistChanges and
 * wishlistItemChanges, which hold null until something is written.
 */
package app.pribedor.v2.data.repository.wishlist

import app.pribedor.network.api.model.Success
import app.pribedor.network.api.model.UserWishlist
import app.pribedor.network.api.model.UserWishlistItem
import app.pribedor.network.api.model.Wishlist
import app.pribedor.network.api.model.WishlistItem
import app.pribedor.v2.data.remote.wishlist.WishlistService
import java.time.OffsetDateTime
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map

class WishlistRepository @Inject constructor(
    val service: WishlistService,
) {

    /**
     * Null means nothing has been loaded yet, which is distinct from a loaded but empty list.
     */
    internal val wishlistsFlow = MutableStateFlow<List<UserWishlist>?>(null)
    internal val wishlistItemsFlow = MutableStateFlow<List<UserWishlistItem>?>(null)

    /**
     * The cache is written only while the returned flow is collected, because map is lazy; calling
     * this without collecting leaves wishlistsFlow unchanged.
     */
    suspend fun fetchWishlists(): Flow<List<UserWishlist>> =
        service.fetchWishlists()
            .map { wishlistsFlow.emit(it); it }

    suspend fun fetchWishlistItems(): Flow<List<UserWishlistItem>> =
        service.fetchWishlistItems()
            .map { wishlistItemsFlow.emit(it); it }

    suspend fun saveWishlist(wishlist: Wishlist): Flow<UserWishlist> =
        service.saveWishlist(wishlist)
            .map { replaceWishlist(it); it }

    suspend fun deleteWishlist(wishlistId: UUID): Flow<Success> =
        wishlists()?.filter { it.wishlistId != wishlistId }?.let { wishlistsFlow.emit(it) }
            .let {
                service.deleteWishlist(wishlistId)
                    .map { it }
            }

    //region Shared wishlists

    suspend fun addSharedWishlist(wishlistId: UUID, shareToken: String): Flow<UserWishlist> =
        service.addSharedWishlist(wishlistId, shareToken)
            .map { replaceWishlist(it); it }

    /**
     * The share URL is passed straight through and is not cached.
     */
    suspend fun generateShareUrl(wishlistId: UUID): Flow<String> =
        service.generateShareUrl(wishlistId)

    //endregion

    //region Wishlist Items

    suspend fun saveWishlistItem(wishlistItem: WishlistItem): Flow<UserWishlistItem> =
        service.saveWishlistItem(wishlistItem)
            .map { replaceWishlistItem(it); it }

    suspend fun deleteWishlistItem(wishlistItemId: UUID): Flow<Success> =
        wishlistItems()?.filter { it.wishlistItemId != wishlistItemId }?.let { wishlistItemsFlow.emit(it) }
            .let {
                service.deleteWishlistItem(wishlistItemId)
                    .map { it }
            }

    /**
     * Generate a [UserWishlistItem] object from a product page URL.
     *
     * @param url The product page URL.
     *
     * @throws Exception If no item was received.
     *
     * @return The generated [UserWishlistItem].
     */
    @Throws(Exception::class)
    suspend fun generateWishlistItemFromURL(url: String): UserWishlistItem {

        // Holds the last value seen during collection, so a flow that emits several items yields
        // only the final one.
        var wishlistItem: UserWishlistItem? = null

        service.generateWishlistItemFromURL(url)
            .collect {
                wishlistItem = it
            }

        // An empty service flow leaves the variable null, which leads to the exception.
        return wishlistItem ?: throw Exception("Failed to generate wishlist item from URL")
    }

    //endregion

    internal suspend fun replaceWishlist(wishlist: UserWishlist) {
        // For example, a cache of [A, B, C] plus an updated B becomes [A, C, B'], so a replaced
        // entry moves to the end. A null cache becomes a one-element list.
        wishlistsFlow.emit(
            listOf(
                wishlistsFlow.value.orEmpty()
                    .filter { it.wishlistId != wishlist.wishlistId },
                listOf(wishlist)
            ).flatten()
        )
    }

    internal suspend fun replaceWishlistItem(wishlistItem: UserWishlistItem) {
        wishlistItemsFlow.emit(
            listOf(
                wishlistItemsFlow.value.orEmpty()
                    .filter { it.wishlistItemId != wishlistItem.wishlistItemId },
                listOf(wishlistItem)
            ).flatten()
        )
    }

    suspend fun wishlists() =
        wishlistsFlow.value

    suspend fun wishlistItems() =
        wishlistItemsFlow.value

    /**
     * Returns an empty list both when nothing is cached and when no item matches.
     */
    suspend fun wishlistItems(wishlistId: UUID) =
        wishlistItems()?.filter { it.wishlistId == wishlistId }.orEmpty()

    suspend fun wishlistChanges() =
        wishlistsFlow.asStateFlow()

    suspend fun wishlistItemChanges() =
        wishlistItemsFlow.asStateFlow()

    /**
     * If the item is not cached, the local update is skipped and only the service call runs.
     */
    suspend fun markSeen(wishlistItemId: UUID) {

        // Update the local copy before calling the service
        wishlistItemsFlow.value
            ?.find { it.wishlistItemId == wishlistItemId }
            ?.let { wishlistItem ->
                wishlistItem.copy(seen = true, seenAt = OffsetDateTime.now())
                    .apply { replaceWishlistItem(this) }
            }

        service.markSeen(wishlistItemId)
            .collect {
                // Each item the service emits replaces the locally stamped copy, so the server's
                // seen and seenAt values overwrite the local ones.
                replaceWishlistItem(it)
            }
    }
}
