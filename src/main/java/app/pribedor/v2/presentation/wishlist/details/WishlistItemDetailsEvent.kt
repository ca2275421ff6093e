/*
 * These are the events the details view model handles: load one item by its id, or load the seen
 * start date.
 */
package app.pribedor.v2.presentation.wishlist.details

import java.util.UUID

sealed class WishlistItemDetailsEvent {

    data class LoadItem(
        val wishlistItemId: UUID,
    ) : WishlistItemDetailsEvent()

    data object LoadSeenStartDate : WishlistItemDetailsEvent()
}
