/*
 * Navigates to the details screen of one wishlist item when invoked.
 */
package app.pribedor.v2.presentation.wishlist.items

import app.pribedor.network.api.model.UserWishlistItem

import com.ramcosta.composedestinations.generated.destinations.WishlistItemDetailsRootDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

class WishlistItemOpenAction(
    private val wishlistItem: UserWishlistItem?,
    private val navigator: DestinationsNavigator
) : () -> Unit {
    override fun invoke() {
        // If the item or its wishlistItemId is null, nothing happens and no navigation occurs.
        wishlistItem?.wishlistItemId?.let {
            navigator.navigate(
                WishlistItemDetailsRootDestination(
                    wishlistItemId = it
                )
            )
        }
    }
}
