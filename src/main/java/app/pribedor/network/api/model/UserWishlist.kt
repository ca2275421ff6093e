/*
 * Holds one wishlist's data, with each Moshi @Json annotation binding a property to the JSON key
 * of the same name, and timestamps as OffsetDateTime and identifiers as UUID.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json
import java.time.OffsetDateTime
import java.util.UUID

/**
 * The first ten properties have no default, so every instance must supply them; the last ten are
 * nullable and default to null, so a caller may leave them out, for example building a list with
 * only name, IDs, flags, counts and timestamps.
 */
data class UserWishlist(
    @Json(name = "name") val name: String,
    @Json(name = "privateList") val privateList: Boolean,
    @Json(name = "wishlistId") val wishlistId: UUID,
    @Json(name = "listType") val listType: WishlistType,
    @Json(name = "archived") val archived: Boolean,
    @Json(name = "attachments") val attachments: List<SimpleAttachment>,
    @Json(name = "sharedWithUser") val sharedWithUser: Boolean,
    @Json(name = "shareCount") val shareCount: Int,
    @Json(name = "createdAt") val createdAt: OffsetDateTime,
    @Json(name = "updatedAt") val updatedAt: OffsetDateTime,
    @Json(name = "imageUrl") val imageUrl: String? = null,
    @Json(name = "imageUploadId") val imageUploadId: UUID? = null,
    @Json(name = "color") val color: String? = null,
    @Json(name = "unseenItemCount") val unseenItemCount: Int? = null,
    @Json(name = "itemCount") val itemCount: Int? = null,
    @Json(name = "systemId") val systemId: UserWishlistSystemId? = null,
    @Json(name = "shareUrl") val shareUrl: String? = null,
    @Json(name = "partnersWishlistId") val partnersWishlistId: UUID? = null,
    @Json(name = "isDefaultList") val isDefaultList: Boolean? = null,
    @Json(name = "isUncategorizedList") val isUncategorizedList: Boolean? = null,
)
