/*
 * Registers the date planner root as an argument-free navigation destination. Unlike the
 * bottom-sheet destinations, it overrides no style, so it keeps whatever style
 * DirectionDestinationSpec supplies by default. Content builds the scope's dependency container
 * and passes its DatePlannerViewModel, with the navigator, to DatePlannerRoot.
 */
package com.ramcosta.composedestinations.generated.destinations

import androidx.compose.runtime.Composable
import app.pribedor.v2.presentation.dateplanner.DatePlannerRoot
import app.pribedor.v2.presentation.dateplanner.DatePlannerViewModel
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

public object DatePlannerRootDestination : BaseRoute(), DirectionDestinationSpec {
  public override val baseRoute: String = "date_planner_root"

  public override val route: String = baseRoute

  @Composable
  public override fun DestinationScope<Unit>.Content() {
    val dependenciesContainerBuilder = buildDependencies()
    DatePlannerRoot(
          destinationsNavigator, 
          dependenciesContainerBuilder.require<DatePlannerViewModel>(false))

  }

  /**
   * Lets callers write DatePlannerRootDestination() to get a Direction, since the object already
   * is one.
   */
  public operator fun invoke(): Direction = this

  public override fun toString(): String = "DatePlannerRootDestination"
}
