/*
 * Declares a navigation destination with no arguments, routed as "work_hours_root". Its content
 * renders WorkHoursRoot and passes only the destinations navigator from its scope.
 */
package com.ramcosta.composedestinations.generated.destinations

import androidx.compose.runtime.Composable

import app.pribedor.v2.presentation.more.workhours.WorkHoursRoot

import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

object WorkHoursRootDestination : BaseRoute(), DirectionDestinationSpec {

  override val baseRoute: String = "work_hours_root"

  override val route: String = "work_hours_root"

  /**
   * Returning the object itself works as a Direction because the route contains no argument
   * placeholders.
   */
  operator fun invoke(): Direction = this

  @Composable
  override fun DestinationScope<Unit>.Content() {
    WorkHoursRoot(
      navigator = destinationsNavigator,
    )
  }

  override fun toString(): String = "WorkHoursRootDestination"
}
