/*
 * Declares an argument-free destination that opens the event invitees editor in a bottom sheet.
 * Its Content builds the dependency container and passes the screen the navigator and the
 * event-editing view model, which it takes from that container by type.
 */
package com.ramcosta.composedestinations.generated.destinations

import androidx.compose.runtime.Composable
import app.pribedor.v2.presentation.calendar.mutate.MutateCalendarEventViewModel
import app.pribedor.v2.presentation.calendar.mutate.section.EventInviteesRoot
import com.ramcosta.composedestinations.bottomsheet.spec.DestinationStyleBottomSheet
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

public object EventInviteesRootDestination : BaseRoute(), DirectionDestinationSpec {
  override val route: String = "event_invitees_root"

  override val baseRoute: String = "event_invitees_root"

  public override val style: DestinationStyle = DestinationStyleBottomSheet

  /**
   * Invoking the object returns the object itself as its Direction, because with no arguments the
   * route string alone identifies the target.
   */
  public operator fun invoke(): Direction = this
  override fun toString(): String = "EventInviteesRootDestination"

  @Composable
  public override fun DestinationScope<Unit>.Content() {
    val dependenciesContainerBuilder = buildDependencies()
    EventInviteesRoot(destinationsNavigator, dependenciesContainerBuilder.require<MutateCalendarEventViewModel>())
  }
}
