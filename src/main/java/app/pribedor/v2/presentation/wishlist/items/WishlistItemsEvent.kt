/*
 * Lists the actions the wishlist items screen can send, as a sealed hierarchy so that a `when`
 * over it can cover every case.
 */
package app.pribedor.v2.presentation.wishlist.items

import kotlinx.coroutines.CoroutineScope
import java.util.UUID

sealed class WishlistItemsEvent() {
    data class GetWishlist(val wishlistId: UUID) : WishlistItemsEvent()
    data class ItemBecameVisible(val wishlistItemId: UUID) : WishlistItemsEvent()
    data class ShareWishlistTapped(val wishlistId: UUID) : WishlistItemsEvent()
    data class SubscribeWishlistItemChanges(
        val wishlistId: UUID,
        val scope: CoroutineScope
    ) : WishlistItemsEvent()
    /**
     * These events carry no data, so one shared instance of each is sent every time.
     */
    object LoadSeenStartDate : WishlistItemsEvent()
    object OnDismiss : WishlistItemsEvent()
}
