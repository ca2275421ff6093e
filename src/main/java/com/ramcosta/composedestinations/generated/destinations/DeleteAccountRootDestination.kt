/*
 * Declares a navigation destination at the fixed route "delete_account_root" that shows
 * DeleteAccountRoot in a bottom sheet. It passes the screen the current navigator and a
 * MoreViewModel taken from the destination's dependency container. It takes no arguments, so the
 * object itself is the Direction to navigate to.
 */
package com.ramcosta.composedestinations.generated.destinations

import androidx.compose.runtime.Composable
import app.pribedor.v2.presentation.more.MoreViewModel
import app.pribedor.v2.presentation.more.profile.screen.DeleteAccountRoot
import com.ramcosta.composedestinations.bottomsheet.spec.DestinationStyleBottomSheet
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

object DeleteAccountRootDestination : BaseRoute(), DirectionDestinationSpec {
    override val baseRoute: String = "delete_account_root"

    /**
     * Presents this destination as a bottom sheet over the current screen rather than as a
     * full-screen destination.
     */
    override val style: DestinationStyle = DestinationStyleBottomSheet

    /**
     * With no arguments, the route is just the base route, with no placeholders to fill.
     */
    override val route = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        // The MoreViewModel comes out of this container through require, so one must be resolvable
        // here for the screen to build.
        val dependenciesContainer = buildDependencies()

        DeleteAccountRoot(
                navigator = destinationsNavigator,
                viewModel = dependenciesContainer.require<MoreViewModel>()
)
    }

    /**
     * Returns the object itself, so navigating here is written as DeleteAccountRootDestination().
     */
    operator fun invoke(): Direction {
        return this
    }

    override fun toString(): String {
        return "DeleteAccountRootDestination"
    }
}
