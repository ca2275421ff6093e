/*
 * Declares a navigation destination with no arguments that opens the event category picker in a
 * bottom sheet. Its Content builds the dependency container, then gives the screen the navigator
 * plus the event-editing and category-selection view models taken from that container by type.
 */
package com.ramcosta.composedestinations.generated.destinations

import androidx.compose.runtime.Composable
import app.pribedor.v2.presentation.calendar.mutate.MutateCalendarEventViewModel
import app.pribedor.v2.presentation.calendar.mutate.section.EventCategory
import app.pribedor.v2.presentation.components.category.CategorySelectionViewModel
import com.ramcosta.composedestinations.bottomsheet.spec.DestinationStyleBottomSheet
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

public object EventCategoryDestination : BaseRoute(), DirectionDestinationSpec {
  /**
   * The route and the base route match because the destination takes no arguments, so nothing is
   * appended to the route.
   */
  override val route: String = "event_category"

  override val baseRoute: String = "event_category"

  public override val style: DestinationStyle = DestinationStyleBottomSheet

  /**
   * Calling the object returns the object itself as the Direction to navigate to, since there is
   * nothing to encode.
   */
  public operator fun invoke(): Direction = this
  override fun toString(): String = "EventCategoryDestination"

  @Composable
  public override fun DestinationScope<Unit>.Content() {
    val dependenciesContainerBuilder = buildDependencies()
    val destinationsNavigator = this.destinationsNavigator
    EventCategory(destinationsNavigator,
        dependenciesContainerBuilder.require<MutateCalendarEventViewModel>(),
        dependenciesContainerBuilder.require<CategorySelectionViewModel>())
  }
}
