/*
 * Exposes the wishlist and wishlist-item network calls as suspending functions that each return a
 * Flow of a response model. Every method switches to Dispatchers.IO, hands a request-building
 * lambda or function to the inherited performRequestAsFlow, and returns the Flow it gets back. The
 * ServiceHelper is injected lazily and passed straight to the Service base class. The class keeps
 * no state of its own, so its methods can be called in any order.
 */
package app.pribedor.v2.data.remote.wishlist

import app.pribedor.network.api.model.Success
import app.pribedor.network.api.model.UserWishlist
import app.pribedor.network.api.model.UserWishlistItem
import app.pribedor.network.api.model.UserWishlistWithItems
import app.pribedor.network.api.model.Wishlist
import app.pribedor.network.api.model.WishlistItem
import app.pribedor.v2.data.remote.Service
import app.pribedor.v2.data.remote.ServiceHelper
import dagger.Lazy
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Dagger constructs this class; the Lazy wrapper defers creating the ServiceHelper until something
 * first asks for it.
 */
class WishlistService @Inject constructor(
    helper: Lazy<ServiceHelper>,
) : Service(helper) {

    /**
     * Only this call and fetchWishlistItems pass an explicit requestId; the other methods fall
     * back to the default requestId of performRequestAsFlow. The IO switch covers building the
     * Flow; work done later during collection runs where the collector runs, unless the Flow
     * changes context itself.
     */
    suspend fun fetchWishlists(): Flow<List<UserWishlist>> =
        withContext(Dispatchers.IO) {
            performRequestAsFlow(requestId = "GET_WISHLISTS") { WishlistsGetRequest()(this) }
        }

    suspend fun fetchWishlistItems(): Flow<List<UserWishlistItem>> =
        withContext(Dispatchers.IO) {
            performRequestAsFlow(requestId = "GET_WISHLIST_ITEMS") { fetchWishlistItemsRequest() }
        }

    suspend fun fetchWishlistWithItems(wishlistId: UUID): Flow<UserWishlistWithItems> =
        withContext(Dispatchers.IO) {
            performRequestAsFlow { fetchWishlistWithItemsRequest(this, wishlistId) }
        }

    suspend fun saveWishlist(wishlist: Wishlist): Flow<UserWishlist> =
        withContext(Dispatchers.IO) {
            performRequestAsFlow { SaveWishlistRequest(wishlist)(this) }
        }

    suspend fun deleteWishlist(wishlistId: UUID): Flow<Success> =
        withContext(Dispatchers.IO) {
            // deleteWishlistApiCall(wishlistId) is called right here, on IO, and its result is
            // passed as requestFn, instead of being wrapped in a lambda like the other requests.
            performRequestAsFlow(requestFn = deleteWishlistApiCall(wishlistId))
        }

    suspend fun addSharedWishlist(wishlistId: UUID, shareToken: String): Flow<UserWishlist> =
        withContext(Dispatchers.IO) {
            performRequestAsFlow { postSharedWishlist(wishlistId, shareToken) }
        }

    /**
     * The map runs outside withContext and turns each emitted response into its url field, so
     * callers receive only the string.
     */
    suspend fun generateShareUrl(wishlistId: UUID): Flow<String> =
        withContext(Dispatchers.IO) {
            performRequestAsFlow { GenerateShareUrlRequest(wishlistId) }
        }
            .map { it.url }

    suspend fun saveWishlistItem(wishlistItem: WishlistItem): Flow<UserWishlistItem> =
        withContext(Dispatchers.IO) {
            performRequestAsFlow { saveWishlistItemRequest(wishlistItem) }
        }

    suspend fun deleteWishlistItem(wishlistItemId: UUID): Flow<Success> =
        withContext(Dispatchers.IO) {
            performRequestAsFlow { deleteWishlistItemRequest(wishlistItemId) }
        }

    suspend fun generateWishlistItemFromURL(url: String): Flow<UserWishlistItem> =
        withContext(Dispatchers.IO) {
            performRequestAsFlow { generateWishlistItemFromUrlCall(this, url) }
        }

    suspend fun markSeen(wishlistItemId: UUID): Flow<UserWishlistItem> =
        withContext(Dispatchers.IO) {
            performRequestAsFlow { markSeenRequest(this, wishlistItemId) }
        }

}
