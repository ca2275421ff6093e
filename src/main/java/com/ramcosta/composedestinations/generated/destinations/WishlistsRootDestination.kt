/*
 * Declares a navigation destination with no arguments, so its route equals its base route. Its
 * content renders WishlistsRoot with the navigator and nav controller taken from the destination
 * scope.
 */
package com.ramcosta.composedestinations.generated.destinations

import androidx.compose.runtime.Composable

import app.pribedor.v2.presentation.wishlist.lists.WishlistsRoot

import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

object WishlistsRootDestination : BaseRoute(), DirectionDestinationSpec {

  override val baseRoute: String = "wishlists_root"

  override val route: String = "wishlists_root"

  /**
   * The object itself serves as the Direction, since its route has no slots to fill.
   */
  operator fun invoke(): Direction = this

  @Composable
  override fun DestinationScope<Unit>.Content() {
    WishlistsRoot(
      navigator = destinationsNavigator,
      navController = navController,
    )
  }

  override fun toString(): String = "WishlistsRootDestination"
}
