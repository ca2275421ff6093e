package app.pribedor.v2.presentation.wishlist.lists

import app.pribedor.v2.data.model.customcolors.CustomColors
import app.pribedor.v2.data.model.customcolors.getDefaultCustomColors
import app.pribedor.v2.data.model.wishlist.UserWishlistDetail

/**
 * Represents the state of the Wishlist screen.
 */
data class WishlistsViewState(
    val wishlistDetails: List<UserWishlistDetail>? = null,
    val customColors: CustomColors = getDefaultCustomColors(),
    val hasWishlists: Boolean = false,
    val hasDismissedWelcomeCard: Boolean = false
)
