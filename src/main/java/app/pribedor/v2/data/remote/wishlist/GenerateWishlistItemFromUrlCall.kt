/*
 * Thin wrapper that wraps a URL in a generate-from-URL request and sends it to the wishlist items
 * endpoint, returning the raw Retrofit response.
 */
package app.pribedor.v2.data.remote.wishlist

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.GenerateWishlistItemFromURLRequest
import app.pribedor.network.api.model.UserWishlistItem
import retrofit2.Response

internal suspend fun generateWishlistItemFromUrlCall(api: DefaultApi, url: String): Response<UserWishlistItem> {
    return api.wishlistsItemsGenerateFromUrlPost(GenerateWishlistItemFromURLRequest(url))
}
