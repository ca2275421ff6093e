/*
 * Declares an argument-free bottom-sheet destination for the custom recurrence editor of a
 * calendar event. Its Content builds the dependency container and hands the screen the scope's
 * navigator together with the event-editing view model, which it looks up by type.
 */
package com.ramcosta.composedestinations.generated.destinations

import androidx.compose.runtime.Composable
import app.pribedor.v2.presentation.calendar.mutate.MutateCalendarEventViewModel
import app.pribedor.v2.presentation.calendar.mutate.section.EventCustomRecurrenceRoot
import com.ramcosta.composedestinations.bottomsheet.spec.DestinationStyleBottomSheet
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

public object EventCustomRecurrenceRootDestination : BaseRoute(), DirectionDestinationSpec {
  override val route: String = "event_custom_recurrence_root"

  override val baseRoute: String = "event_custom_recurrence_root"

  public override val style: DestinationStyle = DestinationStyleBottomSheet

  public operator fun invoke(): Direction = this
  override fun toString(): String = "EventCustomRecurrenceRootDestination"

  @Composable
  public override fun DestinationScope<Unit>.Content() {
    val dependenciesContainerBuilder = buildDependencies()
    // The view model comes from the dependency container and is not created here, so the screen
    // uses whatever instance was provided to that container for this destination.
    EventCustomRecurrenceRoot(destinationsNavigator,
        dependenciesContainerBuilder.require<MutateCalendarEventViewModel>())
  }
}
