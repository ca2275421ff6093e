/*
 * Holds the single optional wishlist id decoded for MutateWishlistRootDestination.
 */
package com.ramcosta.composedestinations.generated.destinations

import java.util.UUID

public data class MutateWishlistRootDestinationNavArgs(
  public val wishlistId: UUID? = null,
)
