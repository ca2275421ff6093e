/*
 * Describes an argument-free bottom-sheet destination whose route is the same as its base route,
 * so the object itself serves as the Direction. Its Content takes a MutateCalendarEventViewModel
 * and a TimezoneSearchViewModel from the dependency container. It passes both, with the navigator,
 * to EventTimezoneSearchRoot.
 */
package com.ramcosta.composedestinations.generated.destinations

import androidx.compose.runtime.Composable
import app.pribedor.v2.presentation.calendar.mutate.MutateCalendarEventViewModel
import app.pribedor.v2.presentation.calendar.mutate.section.EventTimezoneSearchRoot
import app.pribedor.v2.presentation.components.timezone.TimezoneSearchViewModel
import com.ramcosta.composedestinations.bottomsheet.spec.DestinationStyleBottomSheet
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

public object EventTimezoneSearchRootDestination : BaseRoute(),
    DirectionDestinationSpec {
    override val baseRoute: String = "event_timezone_search_root"

    override val route: String = "event_timezone_search_root"

    override val style: DestinationStyle = DestinationStyleBottomSheet

    /**
     * With no arguments to encode, the destination is its own navigation target, so invoke returns
     * this instead of building a new Direction.
     */
    public operator fun invoke(): Direction = this

    @Composable
    override fun DestinationScope<Unit>.Content() {
        // Both view models come from this one container, so each has to be provided to it before
        // the sheet opens.
        val dependenciesContainer = buildDependencies()
        EventTimezoneSearchRoot(
                navigator = destinationsNavigator,
                viewModel = dependenciesContainer.require<MutateCalendarEventViewModel>(),
                timezoneSearchViewModel = dependenciesContainer.require<TimezoneSearchViewModel>()
            )
    }

    override fun toString(): String = "EventTimezoneSearchRootDestination"
}
