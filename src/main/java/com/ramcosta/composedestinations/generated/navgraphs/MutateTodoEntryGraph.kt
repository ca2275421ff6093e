/*
 * Declares a two-destination navigation graph whose arguments mirror its start screen,
 * MutateTodoEntryRootDestination. It follows the same pattern as the calendar event graph. The
 * route and each direction reuse the start destination's argument suffix under the
 * "mutate_todo_entry" prefix, and argument parsing is delegated to that destination.
 */
package com.ramcosta.composedestinations.generated.navgraphs

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import com.ramcosta.composedestinations.generated.destinations.MutateTodoEntryRootDestination
import com.ramcosta.composedestinations.generated.destinations.MutateTodoEntryRootDestinationNavArgs
import com.ramcosta.composedestinations.generated.destinations.TodoCustomRecurrenceRootDestination
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import com.ramcosta.composedestinations.spec.TypedNavGraphSpec

public object MutateTodoEntryGraph : BaseRoute(),
    TypedNavGraphSpec<MutateTodoEntryRootDestinationNavArgs, MutateTodoEntryRootDestinationNavArgs> {
  /**
   * For example, a start route "b/{a}" with baseRoute "b" becomes "mutate_todo_entry/{a}". This
   * string is computed once, when the object initializes.
   */
  override val route: String =
      "mutate_todo_entry${MutateTodoEntryRootDestination.route.removePrefix(MutateTodoEntryRootDestination.baseRoute)}"

  override val baseRoute: String = "mutate_todo_entry"

  override val startRoute: TypedDestinationSpec<MutateTodoEntryRootDestinationNavArgs> =
      MutateTodoEntryRootDestination

  public override val defaultTransitions: DestinationStyle.Animated? = null

  override val destinations: List<TypedDestinationSpec<*>> get() = listOf(
    MutateTodoEntryRootDestination,
  TodoCustomRecurrenceRootDestination)

  /**
   * The concrete route from startRoute(navArgs) loses its base route and gains the graph prefix,
   * so it matches the template held in route.
   */
  public override fun invoke(navArgs: MutateTodoEntryRootDestinationNavArgs): Direction = Direction(
      "mutate_todo_entry${startRoute(navArgs).route.removePrefix(startRoute.baseRoute)}")

  override fun argsFrom(bundle: Bundle?): MutateTodoEntryRootDestinationNavArgs =
      startRoute.argsFrom(bundle)

  override fun argsFrom(savedStateHandle: SavedStateHandle): MutateTodoEntryRootDestinationNavArgs =
      startRoute.argsFrom(savedStateHandle)

  /**
   * Exposes the start destination's argument declarations, which keeps the placeholders in the
   * graph's route declared for navigation.
   */
  override val arguments: List<NamedNavArgument>
      get() = startRoute.arguments

  override fun toString(): String = "MutateTodoEntryGraph"
}
