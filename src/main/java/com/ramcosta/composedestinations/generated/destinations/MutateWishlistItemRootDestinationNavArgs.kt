/*
 * Holds the four decoded values; defaults match those declared in the destination's arguments.
 */
package com.ramcosta.composedestinations.generated.destinations

import java.util.UUID

public data class MutateWishlistItemRootDestinationNavArgs(
  public val wishlistId: UUID,
  public val wishlistItemId: UUID? = null,
  public val urlString: String? = null,
  public val navigateBackToWishlistOnDelete: Boolean = false,
)
