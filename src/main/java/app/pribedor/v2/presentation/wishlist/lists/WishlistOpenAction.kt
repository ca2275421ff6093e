/*
 * When invoked, navigates to the items screen of one wishlist, using the wishlist id taken from
 * the detail.
 */
package app.pribedor.v2.presentation.wishlist.lists

import app.pribedor.v2.data.model.wishlist.UserWishlistDetail

import com.ramcosta.composedestinations.generated.destinations.WishlistItemsRootDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

class WishlistOpenAction(
    private val wishlistDetail: UserWishlistDetail?,
    private val navigator: DestinationsNavigator,
) : () -> Unit {

    override fun invoke() {
        // If the detail, its wishlist or the id is null, the function returns without navigating.
        val id = wishlistDetail?.wishlist?.wishlistId ?: return
        navigator.navigate(WishlistItemsRootDestination(id))
    }
}
