/*
 * Registers the "search_root" destination, which shows SearchRoot with the navigator and a
 * PribedorFiltersViewModel drawn from the dependency container. The route equals the base route
 * because no arguments are appended to it.
 */
package com.ramcosta.composedestinations.generated.destinations

import androidx.compose.runtime.Composable
import app.pribedor.v2.presentation.components.filters.PribedorFiltersViewModel
import app.pribedor.v2.presentation.search.SearchRoot
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

public object SearchRootDestination : BaseRoute(), DirectionDestinationSpec {
    override val baseRoute: String = "search_root"
    override val route: String = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        // require is called inside this scope because it reads from the container that
        // buildDependencies returns.
        with(buildDependencies()) {
            // The second parameter keeps its default value.
            SearchRoot(
                destinationsNavigator,
                filtersViewModel = require<PribedorFiltersViewModel>(),
                )
        }
    }

    /**
     * Calling SearchRootDestination() yields the object itself as the Direction.
     */
    public operator fun invoke(): Direction = this

    public override fun toString(): String {
        return "SearchRootDestination"
    }
}
