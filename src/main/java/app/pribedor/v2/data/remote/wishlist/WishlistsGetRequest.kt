/*
 * Wraps the wishlists GET endpoint as a suspend function that can be passed as a request function.
 */
package app.pribedor.v2.data.remote.wishlist

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.UserWishlist
import retrofit2.Response

internal class WishlistsGetRequest {
    suspend operator fun invoke(api: DefaultApi): Response<List<UserWishlist>> = api.wishlistsGet()
}
