/*
 * Closed set of requests for the wishlists list: fetching, loading or dismissing the welcome card,
 * and two subscriptions that carry the CoroutineScope to collect in.
 */
package app.pribedor.v2.presentation.wishlist.lists

import kotlinx.coroutines.CoroutineScope

sealed class WishlistsEvent {
    object FetchWishlists : WishlistsEvent()

    object LoadWelcomeCardState : WishlistsEvent()
    object DismissWelcomeCard : WishlistsEvent()

    data class SubscribeWishlistChanges(val scope: CoroutineScope) : WishlistsEvent()
    data class SubscribeToCustomColorChanges(val scope: CoroutineScope) : WishlistsEvent()
}
