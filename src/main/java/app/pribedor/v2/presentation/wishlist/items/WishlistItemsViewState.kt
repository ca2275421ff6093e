/*
 * Immutable state for the wishlist items screen. Every field has a default, and the lists and ids
 * stay null until they are set.
 */
package app.pribedor.v2.presentation.wishlist.items

import app.pribedor.network.api.model.UserWishlist
import app.pribedor.network.api.model.UserWishlistItem

import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.util.UUID

data class WishlistItemsViewState(
    val wishlistItems: List<UserWishlistItem>? = null,
    val wishlist: UserWishlist? = null,
    val wishlistId: UUID? = null,
    val isGeneratingShareUrl: Boolean = false,
    val seenStartDate: OffsetDateTime = OffsetDateTime.ofInstant(Instant.EPOCH, ZoneOffset.UTC),
    val unseenVisibleItems: Set<UUID> = emptySet()
)
