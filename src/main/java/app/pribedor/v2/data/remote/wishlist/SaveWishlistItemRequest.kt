/*
 * Posts the wishlist item via wishlistsItemsPost and returns the raw Retrofit response, as a
 * DefaultApi extension usable as a request lambda.
 */
package app.pribedor.v2.data.remote.wishlist

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.UserWishlistItem
import app.pribedor.network.api.model.WishlistItem
import retrofit2.Response

internal suspend fun DefaultApi.saveWishlistItemRequest(wishlistItem: WishlistItem): Response<UserWishlistItem> =
    wishlistsItemsPost(wishlistItem)
