/*
 * Declares a navigation destination without arguments that shows SubscribedCalendarRoot in a
 * bottom sheet instead of a full screen. Its route is the fixed base route, and invoke returns the
 * object itself as the Direction. Content passes the scope's navigator to the screen.
 */
package com.ramcosta.composedestinations.generated.destinations

import androidx.compose.runtime.Composable
import app.pribedor.v2.presentation.more.calendar.subscribed.SubscribedCalendarRoot
import com.ramcosta.composedestinations.bottomsheet.spec.DestinationStyleBottomSheet
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

object SubscribedCalendarRootDestination : BaseRoute(), DirectionDestinationSpec {

    override val baseRoute: String = "subscribed_calendar_root"

    override val route: String = baseRoute

    /**
     * This style override opens the destination as a bottom sheet rather than in the default
     * style.
     */
    override val style: DestinationStyle = DestinationStyleBottomSheet

    @Composable
    override fun DestinationScope<Unit>.Content() {
        SubscribedCalendarRoot(destinationsNavigator)
    }

    operator fun invoke(): Direction {
        return this
    }

    override fun toString(): String {
        return "SubscribedCalendarRootDestination"
    }
}
