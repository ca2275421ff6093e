/*
 * Deletes one wishlist item by id and returns the raw Retrofit response, leaving status checks to
 * the caller.
 */
package app.pribedor.v2.data.remote.wishlist

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.Success
import retrofit2.Response
import java.util.UUID

internal suspend fun DefaultApi.deleteWishlistItemRequest(
	wishlistItemId: UUID,
): Response<Success> = wishlistsItemsWishlistItemIdDelete(wishlistItemId)
