/*
 * Registers the calendar connections settings screen as a navigation destination that takes no
 * arguments. Its route is just the fixed base route, and the object itself serves as the Direction
 * to navigate to. When shown, it renders CalendarConnectionsSettingsRoot with the scope's
 * navigator.
 */
package com.ramcosta.composedestinations.generated.destinations

import androidx.compose.runtime.Composable
import app.pribedor.v2.presentation.more.calendar.connections.CalendarConnectionsSettingsRoot
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

public object CalendarConnectionsSettingsRootDestination : BaseRoute(), DirectionDestinationSpec {
    override val baseRoute: String = "calendar_connections_settings_root"

    override val route: String = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        CalendarConnectionsSettingsRoot(
    destinationsNavigator
)
    }

    operator fun invoke(): Direction = this

    override fun toString(): String = "CalendarConnectionsSettingsRootDestination"
}
