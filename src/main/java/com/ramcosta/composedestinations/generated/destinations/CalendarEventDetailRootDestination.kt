/*
 * Defines the navigation destination for the calendar event detail screen, which is shown as a
 * bottom sheet. It takes a required UUID event id in the path and optional confirm and decline
 * flags in the query. Callers build a route string with invoke. The navigation layer declares the
 * arguments through arguments and reads them back through the two argsFrom overloads. Content then
 * unpacks them from CalendarEventDetailRootDestinationNavArgs and renders the screen with the
 * current Activity and navigator.
 */
package com.ramcosta.composedestinations.generated.destinations

import android.app.Activity
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import app.pribedor.v2.presentation.calendar.detail.CalendarEventDetailRoot
import com.ramcosta.composedestinations.bottomsheet.spec.DestinationStyleBottomSheet
import com.ramcosta.composedestinations.generated.navtype.uUIDNavType
import com.ramcosta.composedestinations.navargs.primitives.booleanNavType
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import java.util.UUID

public object CalendarEventDetailRootDestination :
    BaseRoute(),
        TypedDestinationSpec<CalendarEventDetailRootDestinationNavArgs> {
    override val baseRoute: String = "calendar_event_detail_root"

    /**
     * The event id is a path segment, so it is required, while confirm and decline sit in the
     * query, matching their default values in arguments; the placeholder names must match the
     * argument names used there and in argsFrom.
     */
    override val route: String = "$baseRoute/{eventId}?confirm={confirm}&decline={decline}"

    override val style: DestinationStyle = DestinationStyleBottomSheet

    @Composable
    override fun DestinationScope<CalendarEventDetailRootDestinationNavArgs>.Content() {
        val activity = buildDependencies().require<Activity>()
        // Destructuring follows the data class parameter order, so reordering those fields would
        // silently swap values here.
        val (eventId, confirm, decline) = navArgs
        CalendarEventDetailRoot(
    activity,eventId,confirm,decline,
    destinationsNavigator
    )
    }

    override val arguments: List<NamedNavArgument> get() = listOf(
        navArgument("eventId") {
            type = uUIDNavType
        },
        navArgument("confirm") {
            type = booleanNavType
            // With this default, a route without the confirm query resolves to false rather than
            // reaching the throw in argsFrom.
            defaultValue = false
        },
        navArgument("decline") {
            type = booleanNavType
            defaultValue = false
        }
    )

    /**
     * Reads the same three arguments from a Bundle; eventId has no default, so a missing value
     * throws.
     */
    override fun argsFrom(bundle: Bundle?): CalendarEventDetailRootDestinationNavArgs =
        CalendarEventDetailRootDestinationNavArgs(
            eventId = uUIDNavType.safeGet(bundle, "eventId") ?:
                        throw RuntimeException("'eventId' argument is mandatory, but was not present!") ,
            confirm = booleanNavType.safeGet(bundle, "confirm") ?: throw
                        RuntimeException("'confirm' argument is not mandatory and not nullable but was not present!") ,
            decline = booleanNavType.safeGet(bundle, "decline") ?: throw
                        RuntimeException("'decline' argument is not mandatory and not nullable but was not present!") ,
        )

    override fun argsFrom(savedStateHandle: SavedStateHandle): CalendarEventDetailRootDestinationNavArgs =
        CalendarEventDetailRootDestinationNavArgs(
            eventId = uUIDNavType.get(savedStateHandle, "eventId") ?:
                        throw RuntimeException("'eventId' argument is mandatory, but was not present!") ,
            confirm = booleanNavType.get(savedStateHandle, "confirm") ?: throw
                        RuntimeException("'confirm' argument is not mandatory and not nullable but was not present!") ,
            decline = booleanNavType.get(savedStateHandle, "decline") ?: throw
                        RuntimeException("'decline' argument is not mandatory and not nullable but was not present!") ,
        )

    /**
     * For example, invoke(id) fills the path with the serialized id and both flags with the
     * serialized false, giving the same string shape as route.
     */
    operator fun invoke(
        eventId: UUID,
        confirm: Boolean = false,
        decline: Boolean = false,
    ): Direction = Direction(
        "$baseRoute/${uUIDNavType.serializeValue(eventId)}" +
            "?confirm=${booleanNavType.serializeValue(confirm)}" +
            "&decline=${booleanNavType.serializeValue(decline)}"
    )

    override operator fun invoke(navArgs: CalendarEventDetailRootDestinationNavArgs): Direction = invoke(
        navArgs.eventId,
        navArgs.confirm,
        navArgs.decline,
    )

    override fun toString(): String = "CalendarEventDetailRootDestination"
}
