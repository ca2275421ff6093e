/*
 * Gives Gson the UserWishlistItem type for deserializing cached offline responses.
 */
package app.pribedor.v2.data.remote.wishlist

import app.pribedor.network.api.model.UserWishlistItem
import com.google.gson.reflect.TypeToken

internal class UserWishlistItemTypeToken : TypeToken<UserWishlistItem>()
