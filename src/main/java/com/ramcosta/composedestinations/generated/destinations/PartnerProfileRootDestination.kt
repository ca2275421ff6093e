/*
 * Defines the partner profile destination, whose single optional Boolean argument fromChat rides
 * in the route as a query parameter. invoke serializes the flag into the route string. On arrival,
 * argsFrom rebuilds the navigation args from a Bundle or SavedStateHandle with the same
 * booleanNavType, and Content hands the flag, the navigator and a MoreViewModel from the
 * dependency container to the screen.
 */
package com.ramcosta.composedestinations.generated.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import app.pribedor.v2.presentation.more.MoreViewModel
import app.pribedor.v2.presentation.more.profile.PartnerProfileRoot
import com.ramcosta.composedestinations.navargs.primitives.booleanNavType
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec

public object PartnerProfileRootDestination : BaseRoute(), TypedDestinationSpec<PartnerProfileRootDestinationNavArgs> {
  /**
   * The {fromChat} placeholder must match the name declared in arguments and the key read in both
   * argsFrom overloads.
   */
  public override val route: String = "partner_profile_root?fromChat={fromChat}"

  public override val baseRoute: String = "partner_profile_root"

  public override val arguments: List<NamedNavArgument>
    get() = listOf(navArgument("fromChat") {
        type = booleanNavType
        // Nullable with a null default, so a route without the query value still matches and
        // fromChat arrives as null.
        nullable = true
        defaultValue = null
    })

  public override fun invoke(navArgs: PartnerProfileRootDestinationNavArgs): Direction = invoke(navArgs.fromChat)

  @Composable
  @Suppress(
      "VAL_REASSIGNMENT",
      "ACTUAL_WITHOUT_EXPECT",
      "UNUSED_PARAMETER"
  )
  public override fun DestinationScope<PartnerProfileRootDestinationNavArgs>.Content() {
    val dependenciesContainerBuilder = buildDependencies()
    PartnerProfileRoot(
        fromChat = navArgs.fromChat,
        navigator = destinationsNavigator,
        viewModel = dependenciesContainerBuilder.require<MoreViewModel>()
    )
  }

  public override fun argsFrom(bundle: Bundle?): PartnerProfileRootDestinationNavArgs = PartnerProfileRootDestinationNavArgs(booleanNavType.safeGet(bundle, "fromChat") as Boolean?)

  public override fun argsFrom(savedStateHandle: SavedStateHandle): PartnerProfileRootDestinationNavArgs = PartnerProfileRootDestinationNavArgs(booleanNavType.get(savedStateHandle, "fromChat") as Boolean?)

  /**
   * The null default lets callers navigate with no flag; invoke(true) appends booleanNavType's
   * serialized form of true after fromChat=.
   */
  public operator fun invoke(fromChat: Boolean? = null): Direction = Direction("partner_profile_root?fromChat=${booleanNavType.serializeValue(fromChat)}")

  public override fun toString(): String = "PartnerProfileRootDestination"
}
