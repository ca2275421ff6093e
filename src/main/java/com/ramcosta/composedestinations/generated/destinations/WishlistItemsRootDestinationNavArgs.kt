package com.ramcosta.composedestinations.generated.destinations

import java.util.UUID

/**
 * WishlistItemsRoot arguments.
 */
data class WishlistItemsRootDestinationNavArgs(
  val wishlistId: UUID,
)
