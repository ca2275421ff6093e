/*
 * Fetches a single wishlist and its items by id through DefaultApi.
 */
package app.pribedor.v2.data.remote.wishlist

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.UserWishlistWithItems
import java.util.UUID
import retrofit2.Response

/**
 * Returns the raw Retrofit response and always passes null as the second argument.
 */
internal suspend fun fetchWishlistWithItemsRequest(
    api: DefaultApi,
    wishlistId: UUID,
): Response<UserWishlistWithItems> =
    api.wishlistsWishlistIdWithItemsGet(wishlistId, null)
