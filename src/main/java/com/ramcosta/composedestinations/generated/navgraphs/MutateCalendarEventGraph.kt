/*
 * Declares a navigation graph whose entry arguments are the same as those of its start screen,
 * MutateCalendarEventRootDestination. The graph's route template, concrete directions, argument
 * parsing and argument list all defer to that start destination. Each one replaces only the
 * destination's leading base route with "mutate_calendar_event", so graph and start screen always
 * share the same argument suffix.
 */
package com.ramcosta.composedestinations.generated.navgraphs

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import com.ramcosta.composedestinations.generated.destinations.EventCategoryDestination
import com.ramcosta.composedestinations.generated.destinations.EventCustomRecurrenceRootDestination
import com.ramcosta.composedestinations.generated.destinations.EventInviteesRootDestination
import com.ramcosta.composedestinations.generated.destinations.EventLocationSearchRootDestination
import com.ramcosta.composedestinations.generated.destinations.EventTimezoneSearchRootDestination
import com.ramcosta.composedestinations.generated.destinations.MutateCalendarEventRootDestination
import com.ramcosta.composedestinations.generated.destinations.MutateCalendarEventRootDestinationNavArgs
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import com.ramcosta.composedestinations.spec.TypedNavGraphSpec

public object MutateCalendarEventGraph : BaseRoute(),
    TypedNavGraphSpec<MutateCalendarEventRootDestinationNavArgs, MutateCalendarEventRootDestinationNavArgs> {
  /**
   * Keeps the start destination's argument template and swaps its prefix. For example, a route
   * "x/{id}" with baseRoute "x" would give "mutate_calendar_event/{id}". If the prefix is absent,
   * removePrefix returns the string unchanged, and the whole route is appended.
   */
  override val route: String =
      "mutate_calendar_event${MutateCalendarEventRootDestination.route.removePrefix(MutateCalendarEventRootDestination.baseRoute)}"

  /**
   * The same literal is hardcoded in route and in invoke. Changing one without the others breaks
   * the match between the template and concrete directions.
   */
  override val baseRoute: String = "mutate_calendar_event"

  override val startRoute: TypedDestinationSpec<MutateCalendarEventRootDestinationNavArgs> =
      MutateCalendarEventRootDestination

  public override val defaultTransitions: DestinationStyle.Animated? = null

  override val destinations: List<TypedDestinationSpec<*>> get() = listOf(
    EventCategoryDestination,
    EventCustomRecurrenceRootDestination,
    EventInviteesRootDestination,
    EventLocationSearchRootDestination,
    EventTimezoneSearchRootDestination,
  MutateCalendarEventRootDestination)

  /**
   * Asks the start destination to build its concrete route from navArgs. It then strips that
   * destination's base route and prefixes the graph's, so the resulting direction fills in the
   * template held in route.
   */
  public override fun invoke(navArgs: MutateCalendarEventRootDestinationNavArgs): Direction =
      Direction(
          "mutate_calendar_event${startRoute(navArgs).route.removePrefix(startRoute.baseRoute)}")

  /**
   * Decoding is delegated, so values read back here follow exactly the start destination's rules,
   * including for a null Bundle.
   */
  override fun argsFrom(bundle: Bundle?): MutateCalendarEventRootDestinationNavArgs =
      startRoute.argsFrom(bundle)

  override fun argsFrom(savedStateHandle: SavedStateHandle): MutateCalendarEventRootDestinationNavArgs
      = startRoute.argsFrom(savedStateHandle)

  override val arguments: List<NamedNavArgument>
      get() = startRoute.arguments

  override fun toString(): String = "MutateCalendarEventGraph"
}
