/*
 * Declares a bottom-sheet destination at the fixed route "disconnect_root" that renders
 * DisconnectRoot. It hands the screen the navigator and a MoreViewModel looked up in the
 * destination's dependency container. Because there are no arguments, the object doubles as its
 * own Direction.
 */
package com.ramcosta.composedestinations.generated.destinations

import androidx.compose.runtime.Composable
import app.pribedor.v2.presentation.more.MoreViewModel
import app.pribedor.v2.presentation.more.profile.screen.DisconnectRoot
import com.ramcosta.composedestinations.bottomsheet.spec.DestinationStyleBottomSheet
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

object DisconnectRootDestination : BaseRoute(), DirectionDestinationSpec {
    override val baseRoute: String = "disconnect_root"

    /**
     * The bottom-sheet style makes the host show this screen as a sheet instead of replacing the
     * current destination.
     */
    override val style: DestinationStyle = DestinationStyleBottomSheet

    override val route = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        // DisconnectRoot shares the MoreViewModel type with the delete-account sheet, and require
        // must find one in this container.
        val dependenciesContainer = buildDependencies()

        DisconnectRoot(
                navigator = destinationsNavigator,
                viewModel = dependenciesContainer.require<MoreViewModel>()
)
    }

    /**
     * Because the route has no placeholders, the object itself is a complete Direction.
     */
    operator fun invoke(): Direction {
        return this
    }

    /**
     * Replaces the default class-and-hash text with the plain object name.
     */
    override fun toString(): String {
        return "DisconnectRootDestination"
    }
}
