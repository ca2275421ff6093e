/*
 * Issues the mark-seen POST for one wishlist item through DefaultApi, returning the raw Retrofit
 * response.
 */
package app.pribedor.v2.data.remote.wishlist

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.UserWishlistItem
import java.util.UUID
import retrofit2.Response

internal suspend fun markSeenRequest(api: DefaultApi, wishlistItemId: UUID): Response<UserWishlistItem> =
    api.wishlistsItemsWishlistItemIdMarkSeenPost(wishlistItemId)
