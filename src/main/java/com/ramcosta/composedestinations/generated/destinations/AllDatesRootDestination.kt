/*
 * Describes the all-dates destination, which takes one optional enum argument that picks the
 * starting tab. The argument travels as a query parameter in the route and is declared with a
 * default of UPCOMING. It is read back from a Bundle or a SavedStateHandle through the same enum
 * nav type. It is then passed to AllDatesRoot along with the navigator and a DatePlannerViewModel
 * taken from the dependency container.
 */
package com.ramcosta.composedestinations.generated.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import app.pribedor.v2.presentation.dateplanner.AllDatesRoot
import app.pribedor.v2.presentation.dateplanner.AllDatesTab
import app.pribedor.v2.presentation.dateplanner.DatePlannerViewModel
import com.ramcosta.composedestinations.generated.navtype.allDatesTabEnumNavType
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec

public data object AllDatesRootDestination : BaseRoute(), TypedDestinationSpec<AllDatesRootDestinationNavArgs> {
  override val baseRoute: String = "all_dates_root"

  /**
   * The query-style placeholder makes selectedTab optional in the route pattern, so navigating to
   * the bare base route falls back to the declared default.
   */
  override val route: String = baseRoute + "?selectedTab={selectedTab}"

  override val arguments: List<NamedNavArgument>
    get() = listOf(navArgument("selectedTab") {
      type = allDatesTabEnumNavType
      defaultValue = AllDatesTab.UPCOMING
    })

  /**
   * A null from safeGet ends in a RuntimeException rather than a fallback to UPCOMING, even though
   * UPCOMING is the declared default.
   */
  override fun argsFrom(bundle: Bundle?): AllDatesRootDestinationNavArgs {
    val selectedTabBundleValue =
        allDatesTabEnumNavType.safeGet(bundle, "selectedTab") ?: throw RuntimeException("'selectedTab'" + """ argument is not mandatory and not nullable but was not present!""")
    return AllDatesRootDestinationNavArgs(
      selectedTab = selectedTabBundleValue,
    )
  }

  /**
   * Follows the same rule as the Bundle overload, but reads from a SavedStateHandle instead.
   */
  override fun argsFrom(savedStateHandle: SavedStateHandle): AllDatesRootDestinationNavArgs {
    val selectedTabBundleValue =
        allDatesTabEnumNavType.get(savedStateHandle, "selectedTab") ?: throw RuntimeException("'selectedTab'" + """ argument is not mandatory and not nullable but was not present!""")
    return AllDatesRootDestinationNavArgs(
      selectedTab = selectedTabBundleValue,
    )
  }

  /**
   * Builds the concrete route by serializing the tab. For example, invoke() with no argument
   * yields baseRoute plus "?selectedTab=" plus the serialized form of UPCOMING. This format must
   * stay in step with the placeholder in route.
   */
  public operator fun invoke(selectedTab: AllDatesTab = AllDatesTab.UPCOMING): Direction {
    return Direction(baseRoute + "?selectedTab=" + allDatesTabEnumNavType.serializeValue(selectedTab))
  }

  public override operator fun invoke(navArgs: AllDatesRootDestinationNavArgs): Direction =
      invoke(selectedTab = navArgs.selectedTab)

  @Composable
  override fun DestinationScope<AllDatesRootDestinationNavArgs>.Content() {
    val dependencies = this.buildDependencies()
    // Destructures the single selectedTab component of the nav-args data class.
    val (selectedTab) = this.navArgs
    AllDatesRoot(
      navigator = this.destinationsNavigator,
      viewModel = dependencies.require<DatePlannerViewModel>(),
      selectedTab = selectedTab,
    )
  }

  public override fun toString(): String = "AllDatesRootDestination"
}
