/*
 * Declares a navigation destination that takes no arguments. Its route is just its base name, and
 * its content shows WelcomeNavGraph with the destination's navigator.
 */
package com.ramcosta.composedestinations.generated.destinations

import androidx.compose.runtime.Composable
import app.pribedor.v2.presentation.welcome.navgraph.WelcomeNavGraph
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

public object WelcomeNavGraphDestination : BaseRoute(), DirectionDestinationSpec {
  override val baseRoute: String = "welcome_nav_graph"

  override val route: String = baseRoute

  /**
   * Returns the object itself as the Direction, because a route with no arguments needs nothing
   * filled in.
   */
  public operator fun invoke(): Direction = this

  @Composable
  override fun DestinationScope<Unit>.Content() {
    WelcomeNavGraph(navigator = destinationsNavigator)
  }

  override fun toString(): String = "WelcomeNavGraphDestination"
}
