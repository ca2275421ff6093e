/*
 * Calls wishlistsWishlistIdSharePost for the given wishlist id and returns its Response<Url>
 * unchanged.
 */
package app.pribedor.v2.data.remote.wishlist

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.Url
import java.util.UUID
import retrofit2.Response

internal suspend fun DefaultApi.GenerateShareUrlRequest(wishlistId: UUID): Response<Url> =
    wishlistsWishlistIdSharePost(wishlistId)
