package app.pribedor.network.api.model

import com.squareup.moshi.Json
import java.time.OffsetDateTime
import java.util.UUID

/**
 * Fields without a default must be present in the JSON; those defaulting to null may be missing.
 * isDefaultList and isUncategorizedList are nullable, so a missing flag reads as null rather than
 * false, and checks need == true. itemCount is its own nullable field and is not computed from
 * items here.
 */
data class UserWishlistWithItems(
    @Json(name = "name")
    val name: String,
    /** If list was created as private and can't be shared. */
    @Json(name = "privateList")
    val privateList: Boolean,
    @Json(name = "wishlistId")
    val wishlistId: UUID,
    @Json(name = "listType")
    val listType: WishlistType,
    @Json(name = "archived")
    val archived: Boolean,
    @Json(name = "attachments")
    val attachments: List<SimpleAttachment>,
    /** If the wishlist is shared with the current user  */
    @Json(name = "sharedWithUser")
    val sharedWithUser: Boolean,
    @Json(name = "items")
    val items: List<UserWishlistItem>,
    @Json(name = "createdAt")
    val createdAt: java.time.OffsetDateTime,
    @Json(name = "updatedAt")
    val updatedAt: java.time.OffsetDateTime,
    @Json(name = "imageUrl")
    val imageUrl: String? = null,
    @Json(name = "imageUploadId")
    val imageUploadId: UUID? = null,
    @Json(name = "color")
    val color: String? = null,
    @Json(name = "unseenItemCount")
    val unseenItemCount: Int? = null,
    @Json(name = "itemCount")
    val itemCount: Int? = null,
    @Json(name = "systemId")
    val systemId: UserWishlistSystemId? = null,
    /** If present the list is shared and visible outside of the app */
    @Json(name = "shareUrl")
    val shareUrl: String? = null,
    /** If the wishlist is shared and saved to the partner - this is the id in the partner context */
    @Json(name = "partnersWishlistId")
    val partnersWishlistId: UUID? = null,
    /** Tells if this is the default list  */
    @Json(name = "isDefaultList")
    val isDefaultList: Boolean? = null,
    /** Tells if this is the uncategorized list  */
    @Json(name = "isUncategorizedList")
    val isUncategorizedList: Boolean? = null,
)
