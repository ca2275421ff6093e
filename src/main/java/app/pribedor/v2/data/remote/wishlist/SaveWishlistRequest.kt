/*
 * Wraps one wishlist in a suspending function that posts it through wishlistsPost, matching the
 * request function SaveWishlistFlow takes as requestFn.
 */
package app.pribedor.v2.data.remote.wishlist

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.UserWishlist
import app.pribedor.network.api.model.Wishlist
import retrofit2.Response

internal class SaveWishlistRequest(private val wishlist: Wishlist) :
    suspend (DefaultApi) -> Response<UserWishlist> {
    override suspend fun invoke(api: DefaultApi): Response<UserWishlist> {
        return api.wishlistsPost(wishlist)
    }
}
