/*
 * Builds an AddSharedWishlistRequest from the share token and posts it to the given wishlist's add
 * endpoint, returning the raw Retrofit response.
 */
package app.pribedor.v2.data.remote.wishlist

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.AddSharedWishlistRequest
import app.pribedor.network.api.model.UserWishlist
import java.util.UUID
import retrofit2.Response

suspend fun DefaultApi.postSharedWishlist(wishlistId: UUID, shareToken: String): Response<UserWishlist> {
    val addSharedWishlistRequest = AddSharedWishlistRequest(shareToken, false)
    return wishlistsWishlistIdAddPost(wishlistId, addSharedWishlistRequest)
}
