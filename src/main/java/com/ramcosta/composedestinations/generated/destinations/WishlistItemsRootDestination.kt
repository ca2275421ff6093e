/*
 * Declares a navigation destination that takes one mandatory UUID argument, wishlistId, and shows
 * WishlistItemsRoot with it. A Direction is built by serializing the id with uUIDNavType into the
 * route's {wishlistId} slot. The same nav type reads the id back from a Bundle or SavedStateHandle
 * into WishlistItemsRootDestinationNavArgs, so the key and type must match on both sides.
 */
package com.ramcosta.composedestinations.generated.destinations

import android.os.Bundle

import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument

import app.pribedor.v2.presentation.wishlist.items.WishlistItemsRoot

import com.ramcosta.composedestinations.generated.navtype.uUIDNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec

import java.util.UUID

object WishlistItemsRootDestination : BaseRoute(), TypedDestinationSpec<WishlistItemsRootDestinationNavArgs> {

  override val baseRoute: String = "wishlist_items_root"

  override val route: String = "wishlist_items_root/{wishlistId}"

  /**
   * Registering wishlistId with uUIDNavType lets the navigation library turn the path segment back
   * into a UUID before argsFrom reads it.
   */
  override val arguments: List<NamedNavArgument> = listOf(
    navArgument("wishlistId") {
    type = uUIDNavType
  }
  )

  @Composable
  override fun DestinationScope<WishlistItemsRootDestinationNavArgs>.Content() {
    val wishlistId = navArgs.wishlistId
    WishlistItemsRoot(
      wishlistId = wishlistId,
      navigator = destinationsNavigator,
      navController = navController,
    )
  }

  /**
   * Builds "wishlist_items_root/" followed by uUIDNavType's serialized id, which fills the
   * {wishlistId} slot of the route.
   */
  operator fun invoke(wishlistId: UUID): Direction = Direction(
      baseRoute + "/" + uUIDNavType.serializeValue(wishlistId)
  )

  /**
   * Delegates to the UUID overload so both ways of navigating build the same path.
   */
  override operator fun invoke(navArgs: WishlistItemsRootDestinationNavArgs): Direction = invoke(
      wishlistId = navArgs.wishlistId
      )

  override fun argsFrom(bundle: Bundle?): WishlistItemsRootDestinationNavArgs {
    // If uUIDNavType gives null for the key, a RuntimeException is thrown instead of building
    // args, because the id is required.
    val wishlistId = uUIDNavType.safeGet(bundle, "wishlistId") ?: throw RuntimeException("'wishlistId' argument is mandatory, but was not present!")
    return WishlistItemsRootDestinationNavArgs(wishlistId = wishlistId)
  }

  override fun argsFrom(savedStateHandle: SavedStateHandle): WishlistItemsRootDestinationNavArgs {
    val wishlistId = uUIDNavType.get(savedStateHandle, "wishlistId") ?: throw RuntimeException("'wishlistId' argument is mandatory, but was not present!")
    return WishlistItemsRootDestinationNavArgs(wishlistId = wishlistId)
  }

  override fun toString(): String = "WishlistItemsRootDestination"
}
