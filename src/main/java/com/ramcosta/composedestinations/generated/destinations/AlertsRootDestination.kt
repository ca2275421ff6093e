/*
 * Declares a destination for the alerts screen with no arguments, which an external VIEW intent
 * can also open. Its content builds the scope's dependency container and takes the activity and
 * two view models from it before calling AlertsRoot, so those three types must be resolvable when
 * the screen is composed.
 */
package com.ramcosta.composedestinations.generated.destinations

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.navigation.NavDeepLink
import androidx.navigation.navDeepLink
import app.pribedor.v2.presentation.alerts.AlertsRoot
import app.pribedor.v2.presentation.alerts.AlertsViewModel
import app.pribedor.v2.presentation.components.filters.PribedorFiltersViewModel
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

public data object AlertsRootDestination : BaseRoute(), DirectionDestinationSpec {
  override val baseRoute: String = "alerts_root"

  override val route: String = baseRoute

  /**
   * The getter builds a new list on each read. The URI pattern is a fixed prefix plus baseRoute,
   * so renaming baseRoute also changes the deep-link address.
   */
  override val deepLinks: List<NavDeepLink>
    get() = listOf(navDeepLink {
      action = "android.intent.action.VIEW"
      uriPattern = "cuplaapp://deeplink/" + baseRoute
    })

  @Composable
  override fun DestinationScope<Unit>.Content() {
    // Building the container once lets the three require lookups below share it.
    val dependencies = this.buildDependencies()
    AlertsRoot(
      activity = dependencies.require<Activity>(),
      navigator = this.destinationsNavigator,
      filtersViewModel = dependencies.require<PribedorFiltersViewModel>(),
      viewModel = dependencies.require<AlertsViewModel>(),
    )
  }

  public override fun toString(): String = "AlertsRootDestination"
}
