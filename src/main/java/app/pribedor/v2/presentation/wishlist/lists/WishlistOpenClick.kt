package app.pribedor.v2.presentation.wishlist.lists

import app.pribedor.v2.data.model.wishlist.UserWishlistDetail
import app.pribedor.v2.presentation.ext.MultipleEventsCutter

import com.ramcosta.composedestinations.navigation.DestinationsNavigator

/**
 * A null wishlistDetail is accepted. The tap still reaches the cutter, and the action built from
 * it then does nothing.
 */
@Suppress("ArgumentListWrapping")
class WishlistOpenClick : () -> Unit {
    private val cutter: MultipleEventsCutter
    private val wishlistDetail: UserWishlistDetail?
    private val navigator: DestinationsNavigator

    constructor(
        cutter: MultipleEventsCutter,
        wishlistDetail: UserWishlistDetail?,
        navigator: DestinationsNavigator,
    ) {
        this.cutter = cutter
        this.wishlistDetail = wishlistDetail
        this.navigator = navigator
    }

    // Routed through the cutter so rapid repeated taps open the wishlist only once.
    override operator fun invoke() {
        // A fresh action is built on each tap.
        cutter.processEvent(WishlistOpenAction(wishlistDetail, navigator))
    }
}

/** The tap action of a wishlist tile: opens the wishlist once per burst of taps. */
fun wishlistClickAction(
    cutter: MultipleEventsCutter,
    wishlistDetail: UserWishlistDetail?,
    navigator: DestinationsNavigator,
): () -> Unit = WishlistOpenClick(cutter, wishlistDetail, navigator)
