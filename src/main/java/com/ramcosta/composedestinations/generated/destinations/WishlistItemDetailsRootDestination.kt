package com.ramcosta.composedestinations.generated.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import app.pribedor.v2.presentation.wishlist.details.WishlistItemDetailsRoot
import com.ramcosta.composedestinations.bottomsheet.spec.DestinationStyleBottomSheet
import com.ramcosta.composedestinations.generated.navtype.uUIDNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import java.util.UUID

public object WishlistItemDetailsRootDestination : BaseRoute(), TypedDestinationSpec<WishlistItemDetailsRootDestinationNavArgs> {
  override val baseRoute: String = "wishlist_item_details_root"

  /**
   * The {wishlistItemId} placeholder must match the navArgument name and the keys in both argsFrom
   * overloads. invoke fills it as "wishlist_item_details_root/" followed by the serialized id.
   */
  override val route: String = "$baseRoute/{wishlistItemId}"

  /**
   * A missing id throws a RuntimeException, with no fallback or default item.
   */
  override fun argsFrom(savedStateHandle: SavedStateHandle): WishlistItemDetailsRootDestinationNavArgs {
    return WishlistItemDetailsRootDestinationNavArgs(
      uUIDNavType.get(savedStateHandle, "wishlistItemId")
        ?: throw RuntimeException("'wishlistItemId' argument is mandatory, but was not present!")
    )
  }

  override val arguments: List<NamedNavArgument> get() = listOf(
    navArgument("wishlistItemId") {
      // The same uUIDNavType serializes the id in invoke, so building and reading the route use
      // one format.
      type = uUIDNavType
    }
  )

  @Composable
  override fun DestinationScope<WishlistItemDetailsRootDestinationNavArgs>.Content() {
    // Destructures the only component of the nav args, which is the item's UUID.
    val (wishlistItemId) = navArgs
    WishlistItemDetailsRoot(
      wishlistItemId = wishlistItemId,
      navigator = destinationsNavigator
    )
  }

  /**
   * Call this method when you want to navigate to this route
   *
   * @param wishlistItemId [UUID] argument for this destination
   */
  public operator fun invoke(wishlistItemId: UUID): Direction = Direction(
    "$baseRoute/${uUIDNavType.serializeValue(wishlistItemId)}"
  )

  /**
   * Call this method when you want to navigate to this route
   *
   * @param navArgs [WishlistItemDetailsRootDestinationNavArgs] arguments for this destination
   */
  override operator fun invoke(navArgs: WishlistItemDetailsRootDestinationNavArgs): Direction = 
      invoke(navArgs.wishlistItemId)

  /**
   * Use this in your singleTop reselection logic to make sure [WishlistItemDetailsRootDestinationNavArgs] will be provided correctly in interceptors.
   * @see [WishlistItemDetailsRootDestinationNavArgs]
   */
  override fun argsFrom(bundle: Bundle?): WishlistItemDetailsRootDestinationNavArgs {
    // This overload reads a Bundle, for singleTop reselection. An absent id fails here just as in
    // the SavedStateHandle overload.
    return WishlistItemDetailsRootDestinationNavArgs(
      uUIDNavType.safeGet(bundle, "wishlistItemId")
        ?: throw RuntimeException("'wishlistItemId' argument is mandatory, but was not present!")
    )
  }

  /**
   * Opens as a bottom sheet, like WhatsNewRootDestination.
   */
  override val style: DestinationStyle = DestinationStyleBottomSheet

  override fun toString(): String = "WishlistItemDetailsRootDestination"
}
