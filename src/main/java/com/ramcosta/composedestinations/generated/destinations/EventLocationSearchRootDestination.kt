/*
 * Describes a bottom-sheet navigation destination that carries one required string, location, in
 * its route path. Callers build a Direction through invoke. The navigation component reads the
 * value back through argsFrom, from either a Bundle or a SavedStateHandle. Content then hands that
 * value, the navigator and a MutateCalendarEventViewModel from the destination's dependency
 * container to the EventLocationSearchRoot screen.
 */
package com.ramcosta.composedestinations.generated.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import app.pribedor.v2.presentation.calendar.mutate.MutateCalendarEventViewModel
import app.pribedor.v2.presentation.calendar.mutate.section.EventLocationSearchRoot
import com.ramcosta.composedestinations.bottomsheet.spec.DestinationStyleBottomSheet
import com.ramcosta.composedestinations.navargs.primitives.stringNavType
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec

public object EventLocationSearchRootDestination : BaseRoute(),
    TypedDestinationSpec<EventLocationSearchRootDestinationNavArgs> {
    /**
     * Typed navigation arguments reuse the string overload, so both ways of navigating produce the
     * same route.
     */
    override fun invoke(navArgs: EventLocationSearchRootDestinationNavArgs): Direction =
        invoke(navArgs.location)

    override val baseRoute: String = "event_location_search_root"

    /**
     * The {location} placeholder has to match the name declared in arguments and the key read in
     * both argsFrom methods; renaming only one of them breaks the argument lookup.
     */
    override val route: String = "event_location_search_root/{location}"

    override val arguments: List<NamedNavArgument>
        get() = listOf(
                navArgument("location") { 
                    type = stringNavType
                }
            )

    override val style: DestinationStyle = DestinationStyleBottomSheet

    /**
     * Fills the path segment after the slash with the serialized location, so invoke("Home") gives
     * event_location_search_root, a slash, then whatever stringNavType serializes for "Home".
     */
    public operator fun invoke(location: String):
        Direction = Direction("$baseRoute/${stringNavType.serializeValue("location", location)}")

    /**
     * A missing location throws rather than falling back to a default, because the argument is
     * declared non-nullable and lives in the path.
     */
    override fun argsFrom(bundle: Bundle?): EventLocationSearchRootDestinationNavArgs {
        val locationArg = stringNavType.safeGet(bundle, "location")
        return EventLocationSearchRootDestinationNavArgs(
                location = locationArg ?: throw RuntimeException(
                        "'location' argument is mandatory, but was not present!"
                    )
            )
    }

    override fun argsFrom(savedStateHandle: SavedStateHandle):
            EventLocationSearchRootDestinationNavArgs {
        val locationArg = stringNavType.get(savedStateHandle, "location")
        return EventLocationSearchRootDestinationNavArgs(
                location = locationArg ?: throw RuntimeException(
                        "'location' argument is mandatory, but was not present!"
                    )
            )
    }

    @Composable
    override fun DestinationScope<EventLocationSearchRootDestinationNavArgs>.Content() {
        // Content takes the view model from this container, so a MutateCalendarEventViewModel has
        // to be supplied to this destination's dependencies.
        val dependenciesContainer = buildDependencies()
        EventLocationSearchRoot(
                location = navArgs.location,
                navigator = destinationsNavigator,
                viewModel = dependenciesContainer.require<MutateCalendarEventViewModel>()
            )
    }

    override fun toString(): String = "EventLocationSearchRootDestination"
}
