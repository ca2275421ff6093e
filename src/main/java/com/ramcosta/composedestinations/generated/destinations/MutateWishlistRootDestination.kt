/*
 * Describes a bottom-sheet navigation destination whose only argument is an optional wishlist UUID
 * carried as a query parameter. invoke serializes the id into the route string. argsFrom recovers
 * it from a Bundle or SavedStateHandle, and Content hands it with the navigator to
 * MutateWishlistRoot.
 */
package com.ramcosta.composedestinations.generated.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import app.pribedor.v2.presentation.wishlist.mutate.MutateWishlistRoot
import com.ramcosta.composedestinations.bottomsheet.spec.DestinationStyleBottomSheet
import com.ramcosta.composedestinations.generated.navtype.uUIDNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import java.util.UUID

public object MutateWishlistRootDestination : BaseRoute(), TypedDestinationSpec<MutateWishlistRootDestinationNavArgs> {
  override val baseRoute: String = "mutate_wishlist_root"

  /**
   * Because wishlistId is a query parameter and not a path segment, the route still matches when
   * it is absent.
   */
  override val route: String = "mutate_wishlist_root?wishlistId={wishlistId}"

  override val style: DestinationStyle = DestinationStyleBottomSheet

  override fun invoke(navArgs: MutateWishlistRootDestinationNavArgs): Direction = invoke(navArgs.wishlistId)

  /**
   * With no argument, wishlistId is null and is serialized by uUIDNavType like any other value.
   */
  public operator fun invoke(wishlistId: UUID? = null): Direction = Direction("mutate_wishlist_root?wishlistId=${uUIDNavType.serializeValue(wishlistId)}")

  override val arguments: List<NamedNavArgument> = listOf(navArgument("wishlistId") {
        type = uUIDNavType
        nullable = true
        defaultValue = null})

  @Composable
  override fun DestinationScope<MutateWishlistRootDestinationNavArgs>.Content() {
    MutateWishlistRoot(navArgs.wishlistId, destinationsNavigator)
  }

  /**
   * Neither argsFrom throws: a missing wishlistId simply yields null, which agrees with the
   * nullable null default in arguments.
   */
  override fun argsFrom(bundle: Bundle?): MutateWishlistRootDestinationNavArgs {
    val wishlistId : UUID? = uUIDNavType.safeGet(bundle, "wishlistId")
    return MutateWishlistRootDestinationNavArgs(wishlistId)
  }

  override fun argsFrom(savedStateHandle: SavedStateHandle): MutateWishlistRootDestinationNavArgs {
    val wishlistId : UUID? = uUIDNavType.get(savedStateHandle, "wishlistId")
    return MutateWishlistRootDestinationNavArgs(wishlistId)
  }

  override fun toString(): String = "MutateWishlistRootDestination"
}
