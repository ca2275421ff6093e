/*
 * Registers the date frequency rule screen as an argument-free navigation destination shown as a
 * bottom sheet. Its Content asks the scope for a dependency container, requires a
 * DatePlannerViewModel from it and passes that, with the scope's navigator, to
 * DateFrequencyRuleScreen.
 */
package com.ramcosta.composedestinations.generated.destinations

import androidx.compose.runtime.Composable
import app.pribedor.v2.presentation.dateplanner.DatePlannerViewModel
import app.pribedor.v2.presentation.dateplanner.component.DateFrequencyRuleScreen
import com.ramcosta.composedestinations.bottomsheet.spec.DestinationStyleBottomSheet
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

public object DateFrequencyRuleScreenDestination : BaseRoute(), DirectionDestinationSpec {
  public override val baseRoute: String = "date_frequency_rule_screen"

  public override val route: String = baseRoute

  /**
   * This style is what makes the navigation library present the screen in a bottom sheet rather
   * than as a full-screen destination.
   */
  public override val style: DestinationStyle = DestinationStyleBottomSheet

  @Composable
  public override fun DestinationScope<Unit>.Content() {
    val dependenciesContainerBuilder = buildDependencies()
    // Resolves the same DatePlannerViewModel type as the date planner root.
    DateFrequencyRuleScreen(
          destinationsNavigator, 
          dependenciesContainerBuilder.require<DatePlannerViewModel>(false))

  }

  public operator fun invoke(): Direction = this

  /**
   * Gives the object's name, so logs show the destination rather than its route string.
   */
  public override fun toString(): String = "DateFrequencyRuleScreenDestination"
}
