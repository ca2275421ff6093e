package app.pribedor.network.api.model

import com.squareup.moshi.Json
import java.time.OffsetDateTime
import java.util.UUID

/**
 * This object defines a wishlist item.
 *
 * @property seen Whether this item has been seen by the current user.
 * @property seenByPartner Whether this item has been seen by the partner of the current user.
 * @property seenAt The date and time when this item was seen by the user.
 * @property seenByPartnerAt The date and time when this item was seen by the partner of the user.
 */
data class WishlistItem(
    @Json(name = "wishlistItemId")
    val wishlistItemId: UUID,
    @Json(name = "wishlistId")
    val wishlistId: UUID,
    @Json(name = "name")
    val name: kotlin.String,
    @Json(name = "privateItem")
    val privateItem: kotlin.Boolean,
    @Json(name = "color")
    val color: kotlin.String,
    @Json(name = "sourceType")
    val sourceType: WishlistItemSourceType,
    @Json(name = "archived")
    val archived: kotlin.Boolean,
    @Json(name = "notes")
    val notes: kotlin.String? = null,
    @Json(name = "imageUrl")
    val imageUrl: kotlin.String? = null,
    @Json(name = "imageUploadId")
    val imageUploadId: UUID? = null,
    @Json(name = "sourceUrl")
    val sourceUrl: kotlin.String? = null,
    @Json(name = "seen")
    val seen: kotlin.Boolean? = null,
    @Json(name = "seenByPartner")
    val seenByPartner: kotlin.Boolean? = null,
    @Json(name = "seenAt")
    val seenAt: OffsetDateTime? = null,
    @Json(name = "seenByPartnerAt")
    val seenByPartnerAt: OffsetDateTime? = null,
)
