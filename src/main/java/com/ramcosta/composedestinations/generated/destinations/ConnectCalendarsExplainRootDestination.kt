/*
 * Defines an argument-free navigation destination that renders ConnectCalendarsExplainRoot and
 * hands it the destinations navigator taken from the destination scope.
 */
package com.ramcosta.composedestinations.generated.destinations

import androidx.compose.runtime.Composable
import app.pribedor.v2.presentation.onboarding.screen.ConnectCalendarsExplainRoot
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

public object ConnectCalendarsExplainRootDestination : BaseRoute(), DirectionDestinationSpec {
  /**
   * Returns the object itself as the Direction, since there are no arguments to fill into the
   * route.
   */
  public operator fun invoke(): Direction = this

  override val baseRoute: String = "connect_calendars_explain_root"

  /**
   * The route is just the base route because no argument placeholders follow it.
   */
  override val route: String = baseRoute

  @Composable
  override fun DestinationScope<Unit>.Content() {
    with(ConnectCalendarsExplainRootDestination) {
      val destinationsNavigator = destinationsNavigator

      ConnectCalendarsExplainRoot(
        navigator = destinationsNavigator,
      )
    }
  }

  override fun toString(): String = "ConnectCalendarsExplainRootDestination"
}
