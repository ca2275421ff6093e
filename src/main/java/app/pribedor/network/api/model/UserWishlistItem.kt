package app.pribedor.network.api.model

import com.squareup.moshi.Json
import java.time.OffsetDateTime
import java.util.UUID

/**
 * The last eight properties are nullable and default to null, so an item can be built without
 * them. Every other property must be supplied.
 */
data class UserWishlistItem(
    @Json(name = "wishlistItemId") val wishlistItemId: UUID,
    @Json(name = "wishlistId") val wishlistId: UUID,
    @Json(name = "name") val name: String,
    @Json(name = "privateItem") val privateItem: Boolean,
    @Json(name = "color") val color: String,
    @Json(name = "sourceType") val sourceType: WishlistItemSourceType,
    @Json(name = "archived") val archived: Boolean,
    @Json(name = "sharedWithUser") val sharedWithUser: Boolean,
    @Json(name = "userId") val userId: UUID,
    @Json(name = "attachments") val attachments: List<SimpleAttachment>,
    @Json(name = "todoIds") val todoIds: List<UUID>,
    @Json(name = "calendarEventIds") val calendarEventIds: List<UUID>,
    @Json(name = "createdAt") val createdAt: OffsetDateTime,
    @Json(name = "updatedAt") val updatedAt: OffsetDateTime,
    @Json(name = "notes") val notes: String? = null,
    @Json(name = "imageUrl") val imageUrl: String? = null,
    @Json(name = "imageUploadId") val imageUploadId: UUID? = null,
    @Json(name = "sourceUrl") val sourceUrl: String? = null,
    @Json(name = "seen") val seen: Boolean? = null,
    @Json(name = "seenByPartner") val seenByPartner: Boolean? = null,
    @Json(name = "seenAt") val seenAt: OffsetDateTime? = null,
    @Json(name = "seenByPartnerAt") val seenByPartnerAt: OffsetDateTime? = null,
)
