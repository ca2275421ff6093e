/*
 * Declares the navigation destination for the work-hours time screen. Its route has two required
 * path arguments for the start and end times and an optional dayOfWeek query argument. Callers
 * build a Direction with invoke, which serializes the values into the route string. When the
 * screen opens, argsFrom reads the values back from a Bundle or SavedStateHandle through the same
 * nav types, and Content passes them to SetWorkHoursTimeRoot. The route template, the arguments
 * list, argsFrom and invoke all use the keys "startTime", "endTime" and "dayOfWeek", so renaming
 * one key means renaming it in all four places.
 */
package com.ramcosta.composedestinations.generated.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import app.pribedor.network.api.model.UserWorkShift
import app.pribedor.v2.presentation.more.workhours.SetWorkHoursTimeRoot
import com.ramcosta.composedestinations.generated.navtype.localTimeNavType
import com.ramcosta.composedestinations.generated.navtype.userWorkShiftDayOfWeekEnumNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import java.time.LocalTime

public object SetWorkHoursTimeRootDestination : BaseRoute(), TypedDestinationSpec<SetWorkHoursTimeRootDestinationNavArgs> {
    override val baseRoute: String = "set_work_hours_time_root"

    /**
     * The times are path segments, so the route needs them. The day is a query parameter, which
     * fits its nullable declaration below.
     */
    override val route: String = "$baseRoute/{startTime}/{endTime}?dayOfWeek={dayOfWeek}"

    /**
     * The getter builds a new list on each access.
     */
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("startTime") {
                type = localTimeNavType
            },
            navArgument("endTime") {
                type = localTimeNavType
            },
            navArgument("dayOfWeek") {
                type = userWorkShiftDayOfWeekEnumNavType
                // Lets the day of week be null, matching the nullable field in the args class and
                // argsFrom, which yields null here instead of throwing.
                nullable = true
            }
        )

    @Composable
    override fun DestinationScope<SetWorkHoursTimeRootDestinationNavArgs>.Content() {
        // Destructuring follows the property order of the args class. Both times are LocalTime, so
        // swapping startTime and endTime there would compile but pass the values the wrong way
        // round.
        val (startTime, endTime, dayOfWeek) = navArgs
        SetWorkHoursTimeRoot(
            startTime = startTime,
            endTime = endTime,
            dayOfWeek = dayOfWeek,
            navigator = destinationsNavigator,
        )
    }

    /**
     * A missing startTime or endTime throws a RuntimeException. A missing dayOfWeek just gives
     * null. The possibly null bundle goes straight to safeGet.
     */
    override fun argsFrom(bundle: Bundle?): SetWorkHoursTimeRootDestinationNavArgs {
        val startTime : LocalTime =
                localTimeNavType.safeGet(bundle, "startTime") ?: throw RuntimeException("'startTime' argument is mandatory, but was not present!")
        val endTime : LocalTime =
                localTimeNavType.safeGet(bundle, "endTime") ?: throw RuntimeException("'endTime' argument is mandatory, but was not present!")
        val dayOfWeek : UserWorkShift.DayOfWeek? =
                userWorkShiftDayOfWeekEnumNavType.safeGet(bundle, "dayOfWeek")
        return SetWorkHoursTimeRootDestinationNavArgs(startTime = startTime, endTime = endTime,
                dayOfWeek = dayOfWeek)
    }

    /**
     * Keeps the same rules as the Bundle version, but reads through get on a SavedStateHandle.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): SetWorkHoursTimeRootDestinationNavArgs {
        val startTime : LocalTime =
                localTimeNavType.get(savedStateHandle, "startTime") ?: throw RuntimeException("'startTime' argument is mandatory, but was not present!")
        val endTime : LocalTime =
                localTimeNavType.get(savedStateHandle, "endTime") ?: throw RuntimeException("'endTime' argument is mandatory, but was not present!")
        val dayOfWeek : UserWorkShift.DayOfWeek? =
                userWorkShiftDayOfWeekEnumNavType.get(savedStateHandle, "dayOfWeek")
        return SetWorkHoursTimeRootDestinationNavArgs(startTime = startTime, endTime = endTime,
                dayOfWeek = dayOfWeek)
    }

    public operator fun invoke(
        startTime: LocalTime,
        endTime: LocalTime,
        dayOfWeek: UserWorkShift.DayOfWeek?
    ): Direction {
        // Gives a string of the form set_work_hours_time_root/<start>/<end>?dayOfWeek=<day>. The
        // query part is appended even when dayOfWeek is null, and the nav type serializes that
        // null.
        return Direction(
            "$baseRoute/${localTimeNavType.serializeValue(startTime)}/${localTimeNavType.serializeValue(endTime)}" +
                "?dayOfWeek=${userWorkShiftDayOfWeekEnumNavType.serializeValue(dayOfWeek)}"
        )
    }

    /**
     * Delegates to the three-argument invoke, so both overloads build the same route.
     */
    override operator fun invoke(navArgs: SetWorkHoursTimeRootDestinationNavArgs): Direction =
            this(startTime = navArgs.startTime, endTime = navArgs.endTime, dayOfWeek =
                navArgs.dayOfWeek)

    override fun toString(): String = "SetWorkHoursTimeRootDestination"
}
