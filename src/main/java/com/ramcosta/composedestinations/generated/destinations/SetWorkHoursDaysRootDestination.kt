/*
 * Registers the "set_work_hours_days_root" destination, which shows SetWorkHoursDaysRoot with only
 * the navigator.
 */
package com.ramcosta.composedestinations.generated.destinations

import androidx.compose.runtime.Composable
import app.pribedor.v2.presentation.more.workhours.SetWorkHoursDaysRoot
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

public object SetWorkHoursDaysRootDestination : BaseRoute(), DirectionDestinationSpec {
    override val baseRoute: String = "set_work_hours_days_root"
    override val route: String = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        // No dependency lookup is made here, so nothing has to be provided in a container for this
        // screen.
        SetWorkHoursDaysRoot(
                destinationsNavigator,
                )
    }

    /**
     * Without arguments, the destination object serves directly as its own Direction.
     */
    public operator fun invoke(): Direction = this

    public override fun toString(): String {
        return "SetWorkHoursDaysRootDestination"
    }
}
