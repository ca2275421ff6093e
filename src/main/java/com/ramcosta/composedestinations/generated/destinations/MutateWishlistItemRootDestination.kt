/*
 * Describes a bottom-sheet navigation destination that takes a required wishlist UUID and,
 * optionally, an item UUID, a URL string and a flag for going back to the wishlist on delete.
 * Callers build a Direction with invoke, which writes each value into the route pattern through
 * its nav type. The navigation library matches that string against route and arguments. argsFrom
 * then reads the values back from a Bundle or SavedStateHandle into
 * MutateWishlistItemRootDestinationNavArgs, and Content passes them with the navigator to
 * MutateWishlistItemRoot. Every argument name must be spelled the same in route, invoke, arguments
 * and both argsFrom methods.
 */
package com.ramcosta.composedestinations.generated.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import app.pribedor.v2.presentation.wishlist.mutateitem.MutateWishlistItemRoot
import com.ramcosta.composedestinations.bottomsheet.spec.DestinationStyleBottomSheet
import com.ramcosta.composedestinations.generated.navtype.uUIDNavType
import com.ramcosta.composedestinations.navargs.primitives.booleanNavType
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import java.util.UUID

public object MutateWishlistItemRootDestination : BaseRoute(), TypedDestinationSpec<MutateWishlistItemRootDestinationNavArgs> {
  override val baseRoute: String = "mutate_wishlist_item_root"

  /**
   * wishlistId is a path segment, so the route cannot match without it; the other three are query
   * parameters that may be left out and then take the defaults declared in arguments.
   */
  override val route: String =
      "mutate_wishlist_item_root/{wishlistId}?wishlistItemId={wishlistItemId}&urlString={urlString}&navigateBackToWishlistOnDelete={navigateBackToWishlistOnDelete}"

  override val style: DestinationStyle = DestinationStyleBottomSheet

  /**
   * Unpacks the args object into the positional invoke below, so both ways of navigating produce
   * the same route string.
   */
  override fun invoke(navArgs: MutateWishlistItemRootDestinationNavArgs): Direction = invoke(navArgs.wishlistId, navArgs.wishlistItemId, navArgs.urlString, navArgs.navigateBackToWishlistOnDelete)

  /**
   * Each value is serialized by the same nav type that arguments declares for its key, so the
   * string written here can be parsed back by argsFrom; with only wishlistId given, the other
   * three are serialized from null, null and false.
   */
  public operator fun invoke(
    wishlistId: UUID,
    wishlistItemId: UUID? = null,
    urlString: String? = null,
    navigateBackToWishlistOnDelete: Boolean = false,
  ): Direction = Direction("mutate_wishlist_item_root/${uUIDNavType.serializeValue(wishlistId)}?wishlistItemId=${uUIDNavType.serializeValue(wishlistItemId)}&urlString=${DestinationsStringNavType.serializeValue("urlString",urlString)}&navigateBackToWishlistOnDelete=${booleanNavType.serializeValue(navigateBackToWishlistOnDelete)}")

  /**
   * The item id and URL are nullable with null defaults and the flag defaults to false, which
   * matches the defaults on invoke and on the args class.
   */
  override val arguments: List<NamedNavArgument> = listOf(navArgument("wishlistId") {
        type = uUIDNavType}, navArgument("wishlistItemId") {
        type = uUIDNavType
        nullable = true
        defaultValue = null}, navArgument("urlString") {
        type = DestinationsStringNavType
        nullable = true
        defaultValue = null}, navArgument("navigateBackToWishlistOnDelete") {
        type = booleanNavType
        defaultValue = false})

  @Composable
  override fun DestinationScope<MutateWishlistItemRootDestinationNavArgs>.Content() {
    MutateWishlistItemRoot(navArgs.wishlistId, navArgs.wishlistItemId, navArgs.urlString, navArgs.navigateBackToWishlistOnDelete, destinationsNavigator)
  }

  /**
   * Reads each key with safeGet; a missing wishlistId throws, the two nullable values stay null,
   * and the flag throws only if safeGet still yields null for it.
   */
  override fun argsFrom(bundle: Bundle?): MutateWishlistItemRootDestinationNavArgs {
    val wishlistId : UUID =
        uUIDNavType.safeGet(bundle, "wishlistId") ?:
        throw RuntimeException("'wishlistId' argument is mandatory, but was not present!")
    val wishlistItemId : UUID? = uUIDNavType.safeGet(bundle, "wishlistItemId")
    val urlString : String? = DestinationsStringNavType.safeGet(bundle, "urlString")
    val navigateBackToWishlistOnDelete : Boolean =
        booleanNavType.safeGet(bundle, "navigateBackToWishlistOnDelete"
        ) ?:
        throw RuntimeException("'navigateBackToWishlistOnDelete' argument is not mandatory and not nullable but was not present!")
    return MutateWishlistItemRootDestinationNavArgs(wishlistId, wishlistItemId, urlString, navigateBackToWishlistOnDelete)
  }

  /**
   * Same mapping and same exceptions as the Bundle version, but the values are read from a
   * SavedStateHandle with get.
   */
  override fun argsFrom(savedStateHandle: SavedStateHandle): MutateWishlistItemRootDestinationNavArgs {
    val wishlistId : UUID =
        uUIDNavType.get(savedStateHandle, "wishlistId") ?:
        throw RuntimeException("'wishlistId' argument is mandatory, but was not present!")
    val wishlistItemId : UUID? = uUIDNavType.get(savedStateHandle, "wishlistItemId")
    val urlString : String? = DestinationsStringNavType.get(savedStateHandle, "urlString")
    val navigateBackToWishlistOnDelete : Boolean =
        booleanNavType.get(savedStateHandle, "navigateBackToWishlistOnDelete"
        ) ?:
        throw RuntimeException("'navigateBackToWishlistOnDelete' argument is not mandatory and not nullable but was not present!")
    return MutateWishlistItemRootDestinationNavArgs(wishlistId, wishlistItemId, urlString, navigateBackToWishlistOnDelete)
  }

  override fun toString(): String = "MutateWishlistItemRootDestination"
}
