/*
 * Registers a navigation destination with the route "resync_calendars_root" that shows
 * ResyncCalendarsRoot. Its Content builds the destination's dependency container and passes the
 * navigator and a MoreViewModel taken from that container, so a MoreViewModel must be available
 * there for this screen to open.
 */
package com.ramcosta.composedestinations.generated.destinations

import androidx.compose.runtime.Composable
import app.pribedor.v2.presentation.more.MoreViewModel
import app.pribedor.v2.presentation.more.screen.ResyncCalendarsRoot
import com.ramcosta.composedestinations.bottomsheet.spec.DestinationStyleBottomSheet
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

public object ResyncCalendarsRootDestination : BaseRoute(), DirectionDestinationSpec {
    override val baseRoute: String = "resync_calendars_root"
    override val route: String = baseRoute
    /**
     * Bottom-sheet style presents this destination in a sheet rather than as a full screen.
     */
    override val style: DestinationStyle = DestinationStyleBottomSheet

    @Composable
    override fun DestinationScope<Unit>.Content() {
        with(buildDependencies()) {
            ResyncCalendarsRoot(
                destinationsNavigator,
                require<MoreViewModel>(),
                )
        }
    }

    /**
     * With no arguments, the object itself is the Direction to navigate to.
     */
    public operator fun invoke(): Direction = this

    public override fun toString(): String {
        return "ResyncCalendarsRootDestination"
    }
}
