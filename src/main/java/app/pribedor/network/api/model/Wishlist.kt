package app.pribedor.network.api.model

import com.squareup.moshi.Json

/**
 * This object defines a wishlist.
 */
data class Wishlist (
    @Json(name = "name")
    val name: kotlin.String,
    @Json(name = "privateList")
    val privateList: kotlin.Boolean,
    @Json(name = "wishlistId")
    val wishlistId: java.util.UUID,
    @Json(name = "listType")
    val listType: WishlistType,
    @Json(name = "archived")
    val archived: kotlin.Boolean,
    @Json(name = "imageUrl")
    val imageUrl: kotlin.String? = null,
    @Json(name = "imageUploadId")
    val imageUploadId: java.util.UUID? = null,
    @Json(name = "color")
    val color: kotlin.String? = null,
    @Json(name = "unseenItemCount")
    val unseenItemCount: kotlin.Int? = null,
    @Json(name = "itemCount")
    val itemCount: kotlin.Int? = null,
)
