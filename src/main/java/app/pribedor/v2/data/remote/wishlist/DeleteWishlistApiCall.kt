/*
 * Supplies a request lambda that deletes the wishlist with the given id when run against a
 * DefaultApi.
 */
package app.pribedor.v2.data.remote.wishlist

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.Success

import java.util.UUID

import retrofit2.Response

internal fun deleteWishlistApiCall(wishlistId: UUID):
        suspend DefaultApi.() -> Response<Success> = {
    wishlistsWishlistIdDelete(wishlistId)
}
