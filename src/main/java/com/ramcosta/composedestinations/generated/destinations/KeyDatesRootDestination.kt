/*
 * Declares the key dates destination, which takes no route arguments and keeps the default style;
 * its Content only forwards the scope's navigator to KeyDatesRoot.
 */
package com.ramcosta.composedestinations.generated.destinations

import androidx.compose.runtime.Composable
import app.pribedor.v2.presentation.more.keydates.KeyDatesRoot
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

public data object KeyDatesRootDestination : BaseRoute(), DirectionDestinationSpec {
    override val route: String = "key_dates_root"

    override val baseRoute: String = "key_dates_root"

    @Composable
    override fun DestinationScope<Unit>.Content() {
        val navigator: DestinationsNavigator = destinationsNavigator
        KeyDatesRoot(navigator = navigator)
    }

    /**
     * Returning the object as a Direction lets callers navigate with KeyDatesRootDestination();
     * the route string needs no filling in.
     */
    public operator fun invoke(): Direction = this
}
