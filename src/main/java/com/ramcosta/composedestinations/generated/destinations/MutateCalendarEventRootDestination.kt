/*
 * Declares a bottom-sheet destination whose route carries four optional query arguments. Callers
 * get a Direction from invoke, which writes each value into the query string with the same nav
 * types declared in arguments. On arrival, argsFrom reads those values back from a Bundle or a
 * SavedStateHandle into MutateCalendarEventRootDestinationNavArgs. Content destructures the args
 * and passes them, with the navigator and a required view model, to MutateCalendarEventRoot.
 * Argument names and types must stay in step across route, arguments, invoke and argsFrom, because
 * every value is matched by its key string.
 */
package com.ramcosta.composedestinations.generated.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.navArgument
import app.pribedor.network.api.model.CalendarEvent
import app.pribedor.v2.presentation.calendar.mutate.MutateCalendarEventRoot
import com.ramcosta.composedestinations.bottomsheet.spec.DestinationStyleBottomSheet
import com.ramcosta.composedestinations.generated.navtype.calendarEventNavType
import com.ramcosta.composedestinations.generated.navtype.uUIDNavType
import com.ramcosta.composedestinations.navargs.primitives.booleanNavType
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import java.util.UUID

object MutateCalendarEventRootDestination : BaseRoute(),
    TypedDestinationSpec<MutateCalendarEventRootDestinationNavArgs> {
    override val baseRoute: String = "mutate_calendar_event_root"

    /**
     * Each {name} placeholder must match a navArgument name below. The query form lets any
     * argument be left out so it falls back to its default.
     */
    override val route: String =
        baseRoute + "?existingEventId={existingEventId}&newEvent={newEvent}&dateMemory={dateMemory}&isFromKeyDates={isFromKeyDates}"

    override val style: DestinationStyle = DestinationStyleBottomSheet

    /**
     * This is a getter, so a new list is built on each read. The two booleans are not nullable but
     * default to false, so navigation can fill them when they are absent.
     */
    override val arguments: List<NamedNavArgument>
        get() {
            return listOf(navArgument("existingEventId") {
                type = uUIDNavType
                nullable = true
                defaultValue = null
            }, navArgument("newEvent") {
                type = calendarEventNavType
                nullable = true
                defaultValue = null
            }, navArgument("dateMemory") {
                type = booleanNavType
                defaultValue = false
            }, navArgument("isFromKeyDates") {
                type = booleanNavType
                defaultValue = false
            })
        }

    operator fun invoke(
        existingEventId: UUID? = null,
        newEvent: CalendarEvent? = null,
        dateMemory: Boolean = false,
        isFromKeyDates: Boolean = false,
    ): Direction {
        // Every key is always written, even with all defaults, followed by whatever its nav type
        // serializes for null or false.
        val s = baseRoute + "?existingEventId=" + uUIDNavType.serializeValue(existingEventId) + "&newEvent=" + calendarEventNavType.serializeValue(newEvent) + "&dateMemory=" + booleanNavType.serializeValue(dateMemory) + "&isFromKeyDates=" + booleanNavType.serializeValue(isFromKeyDates)
        return Direction(s)
    }

    /**
     * Forwards field by field, so this call and the args class must keep the same argument order.
     */
    override operator fun invoke(navArgs: MutateCalendarEventRootDestinationNavArgs): Direction {
        return invoke(navArgs.existingEventId, navArgs.newEvent, navArgs.dateMemory, navArgs.isFromKeyDates)
    }

    @Composable
    override fun DestinationScope<MutateCalendarEventRootDestinationNavArgs>.Content() {
        val dependenciesContainer = buildDependencies()
        // Destructuring is positional and follows the constructor order of the args class, not the
        // property names.
        val (existingEventId, newEvent, dateMemory, isFromKeyDates) = navArgs
        MutateCalendarEventRoot(existingEventId = existingEventId, newEvent = newEvent, dateMemory = dateMemory, isFromKeyDates = isFromKeyDates, navigator = destinationsNavigator, viewModel = dependenciesContainer.require())
    }

    override fun argsFrom(bundle: Bundle?): MutateCalendarEventRootDestinationNavArgs {
        // A missing UUID or event becomes null. A missing boolean throws RuntimeException instead,
        // since its declared default should already have filled it.
        return MutateCalendarEventRootDestinationNavArgs(uUIDNavType.safeGet(bundle, "existingEventId"), calendarEventNavType.safeGet(bundle, "newEvent"), booleanNavType.safeGet(bundle, "dateMemory") ?: throw RuntimeException("'dateMemory' argument is not mandatory and not nullable but was not present!"), booleanNavType.safeGet(bundle, "isFromKeyDates") ?: throw RuntimeException("'isFromKeyDates' argument is not mandatory and not nullable but was not present!"))
    }

    /**
     * Uses the same key-to-field mapping as the Bundle overload, but reads from a
     * SavedStateHandle.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): MutateCalendarEventRootDestinationNavArgs {
        return MutateCalendarEventRootDestinationNavArgs(uUIDNavType.get(savedStateHandle, "existingEventId"), calendarEventNavType.get(savedStateHandle, "newEvent"), booleanNavType.get(savedStateHandle, "dateMemory") ?: throw RuntimeException("'dateMemory' argument is not mandatory and not nullable but was not present!"), booleanNavType.get(savedStateHandle, "isFromKeyDates") ?: throw RuntimeException("'isFromKeyDates' argument is not mandatory and not nullable but was not present!"))
    }

    override fun argsFrom(navBackStackEntry: NavBackStackEntry): MutateCalendarEventRootDestinationNavArgs {
        // Names TypedDestinationSpec explicitly to pick that interface's default implementation.
        return super<TypedDestinationSpec>.argsFrom(navBackStackEntry)
    }

    override fun toString(): String {
        return "MutateCalendarEventRootDestination"
    }

}
