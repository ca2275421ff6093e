package com.ramcosta.composedestinations.generated.destinations

import java.util.UUID

/**
 * WishlistItemDetailsRoot arguments.
 */
data class WishlistItemDetailsRootDestinationNavArgs(
  val wishlistItemId: UUID,
)
