/*
 * Holds what a wishlist item details screen shows: the item and its id, both null by default, and
 * a seen-start timestamp that defaults to the Unix epoch in UTC.
 */
package app.pribedor.v2.presentation.wishlist.details

import app.pribedor.network.api.model.UserWishlistItem
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.util.UUID

data class WishlistItemDetailsViewState(
    val wishlistItem: UserWishlistItem? = null,
    val wishlistItemId: UUID? = null,
    val seenStartDate: OffsetDateTime = OffsetDateTime.ofInstant(Instant.EPOCH, ZoneOffset.UTC)
)
