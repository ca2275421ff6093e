/*
 * Handles a tap on an item by passing an open-details action to a MultipleEventsCutter instead of
 * navigating directly.
 */
package app.pribedor.v2.presentation.wishlist.items

import app.pribedor.network.api.model.UserWishlistItem
import app.pribedor.v2.presentation.ext.MultipleEventsCutter

import com.ramcosta.composedestinations.navigation.DestinationsNavigator

class WishlistItemTapAction(
    private val cutter: MultipleEventsCutter,
    private val wishlistItem: UserWishlistItem?,
    private val navigator: DestinationsNavigator
) : () -> Unit {
    override fun invoke() {
        // A new WishlistItemOpenAction is built on each tap, using the item and navigator fixed at
        // construction.
        cutter.processEvent(
            WishlistItemOpenAction(
                wishlistItem = wishlistItem,
                navigator = navigator
            )
        )
    }
}
