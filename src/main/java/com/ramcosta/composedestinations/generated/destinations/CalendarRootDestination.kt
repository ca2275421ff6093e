/*
 * Describes the calendar screen as a navigation destination: it builds concrete routes from a
 * date, a view and a time, declares the matching route template, argument types and deep link, and
 * reads the three values back from a Bundle or a SavedStateHandle. The operator invoke, the route
 * template, the arguments list and both argsFrom methods all use the same three keys, so renaming
 * one key means renaming it in each place. Content unpacks the arguments and passes them, the
 * navigator and four values from the dependency container to CalendarRoot.
 */
package com.ramcosta.composedestinations.generated.destinations

import android.os.Bundle

import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink

import app.pribedor.v2.presentation.calendar.CalendarRoot
import app.pribedor.v2.presentation.calendar.CalendarView

import com.ramcosta.composedestinations.generated.navtype.calendarViewEnumNavType
import com.ramcosta.composedestinations.generated.navtype.localDateNavType
import com.ramcosta.composedestinations.generated.navtype.localTimeNavType
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec

import java.time.LocalDate
import java.time.LocalTime

public object CalendarRootDestination : BaseRoute(), TypedDestinationSpec<CalendarRootDestinationNavArgs> {

    /**
     * Unpacks a prepared args object and delegates to the operator overload, so both ways of
     * navigating produce the same route string.
     */
    override fun invoke(navArgs: CalendarRootDestinationNavArgs): Direction = with(navArgs) {
        invoke(selectedDate, view, selectedTime)
    }

    public operator fun invoke(
        selectedDate: LocalDate?,
        view: CalendarView?,
        selectedTime: LocalTime? = null,
    ): Direction {
        // Every key is written even when its value is null, giving a string shaped like
        // calendar_root?selectedDate=...&view=...&selectedTime=..., with each value encoded by its
        // own nav type.
        return Direction(
            route = "$baseRoute" +
                    "?selectedDate=${localDateNavType.serializeValue(selectedDate)}" +
                    "&view=${calendarViewEnumNavType.serializeValue(view)}" +
                    "&selectedTime=${localTimeNavType.serializeValue(selectedTime)}"
        )
    }

    override val baseRoute: String = "calendar_root"

    /**
     * Each placeholder name in braces must equal a name in arguments, because navigation fills
     * each declared argument from the query parameter of the same name.
     */
    override val route: String = "$baseRoute?selectedDate={selectedDate}&view={view}&selectedTime={selectedTime}"

    override val arguments: List<NamedNavArgument>
        get() = listOf(navArgument("selectedDate") {
            type = localDateNavType
            nullable = true
        }, navArgument("view") {
            type = calendarViewEnumNavType
            nullable = true
        }, navArgument("selectedTime") {
            type = localTimeNavType
            nullable = true
            // Only selectedTime declares an explicit null default, matching the default parameter
            // on invoke.
            defaultValue = null
        })

    // The deep link carries only the date and view, not the time
    override val deepLinks: List<NavDeepLink>
        get() = listOf(
            navDeepLink {
                uriPattern = "cuplaapp://deeplink/$baseRoute?selectedDate={selectedDate}&view={view}"
            }
        )

    @Composable
    override fun DestinationScope<CalendarRootDestinationNavArgs>.Content() {
        // Each require() call below fills one CalendarRoot parameter from this container, so the
        // container must be able to supply all four.
        val dependenciesContainer = buildDependencies()
        // Destructuring is positional and follows the declaration order in
        // CalendarRootDestinationNavArgs, not these local names.
        val (selectedDate, view, selectedTime) = navArgs
        CalendarRoot(
            selectedDate,
            view,
            selectedTime,
            destinationsNavigator,
            dependenciesContainer.require(),
            dependenciesContainer.require(),
            dependenciesContainer.require(),
            dependenciesContainer.require(),
        )
    }

    /**
     * Builds the same args as the SavedStateHandle overload but from a possibly null Bundle,
     * reading each value with safeGet under the route's keys.
     */
    override fun argsFrom(bundle: Bundle?): CalendarRootDestinationNavArgs {
        return CalendarRootDestinationNavArgs(
            selectedDate = localDateNavType.safeGet(bundle, "selectedDate"),
            view = calendarViewEnumNavType.safeGet(bundle, "view"),
            selectedTime = localTimeNavType.safeGet(bundle, "selectedTime"),
        )
    }

    override fun argsFrom(savedStateHandle: SavedStateHandle): CalendarRootDestinationNavArgs {
        return CalendarRootDestinationNavArgs(
            selectedDate = localDateNavType.get(savedStateHandle, "selectedDate"),
            view = calendarViewEnumNavType.get(savedStateHandle, "view"),
            selectedTime = localTimeNavType.get(savedStateHandle, "selectedTime"),
        )
    }

    override fun toString(): String = "CalendarRootDestination"
}
