/*
 * Fetches all wishlist items as a raw Retrofit response, leaving status and body checks to
 * callers.
 */
package app.pribedor.v2.data.remote.wishlist

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.UserWishlistItem
import retrofit2.Response

internal suspend fun DefaultApi.fetchWishlistItemsRequest(): Response<List<UserWishlistItem>> =
	wishlistsItemsGet()
