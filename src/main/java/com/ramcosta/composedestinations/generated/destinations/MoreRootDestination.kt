/*
 * Declares an argument-free navigation destination with the route "more_root". Its Content builds
 * the scope's dependencies container and renders MoreRoot, pulling out the Activity and view model
 * with require and passing the destination's navigator.
 */
package com.ramcosta.composedestinations.generated.destinations

import android.app.Activity
import androidx.compose.runtime.Composable
import app.pribedor.v2.presentation.more.MoreRoot
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

object MoreRootDestination : BaseRoute(),
    DirectionDestinationSpec {
    override val baseRoute: String = "more_root"

    override val route: String = baseRoute

    /**
     * The object is its own Direction because the route has no placeholders to fill.
     */
    operator fun invoke(): Direction = this

    @Composable
    override fun DestinationScope<Unit>.Content() {
        val dependenciesContainer = buildDependencies()

        MoreRoot(
            activity = dependenciesContainer.require<Activity>(),
            navigator = destinationsNavigator,
            viewModel = dependenciesContainer.require(),
        )
    }

    override fun toString(): String = "MoreRootDestination"
}
