/*
 * Captures the generic List<UserWishlist> type so Gson can deserialize stored responses.
 */
package app.pribedor.v2.data.remote.wishlist

import app.pribedor.network.api.model.UserWishlist
import com.google.gson.reflect.TypeToken

internal class WishlistListTypeToken : TypeToken<List<UserWishlist>>()
