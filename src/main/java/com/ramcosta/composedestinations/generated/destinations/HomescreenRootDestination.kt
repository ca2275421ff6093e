/*
 * Declares the home screen destination with no route arguments; its Content gathers the scope's
 * dependencies and passes the Activity, navigator and view model into HomescreenRoot.
 */
package com.ramcosta.composedestinations.generated.destinations

import android.app.Activity
import androidx.compose.runtime.Composable
import app.pribedor.v2.presentation.home.HomescreenRoot
import app.pribedor.v2.presentation.home.HomescreenViewModel
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

public data object HomescreenRootDestination : BaseRoute(), DirectionDestinationSpec {
    override val route: String = "homescreen_root"

    override val baseRoute: String = "homescreen_root"

    @Composable
    override fun DestinationScope<Unit>.Content() {
        // Both require calls read from this one dependency set, so an Activity and a
        // HomescreenViewModel must be obtainable from it or the screen cannot be built.
        val dependencies = buildDependencies()
        HomescreenRoot(
            activity = dependencies.require<Activity>(),
            navigator = destinationsNavigator,
            viewModel = dependencies.require<HomescreenViewModel>()
        )
    }

    public operator fun invoke(): Direction = this
}
