/*
 * Declares the splash screen as a navigation destination that takes no arguments. Its Content
 * renders SplashScreenRoot with the scope's navigator, and the object itself is the Direction used
 * to navigate there.
 */
package com.ramcosta.composedestinations.generated.destinations

import androidx.compose.runtime.Composable
import app.pribedor.v2.presentation.splash.SplashScreenRoot
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

object SplashScreenRootDestination : BaseRoute(), DirectionDestinationSpec {

    override val baseRoute: String = "splash_screen_root"

    /**
     * With no arguments to append, the full route is just the base route.
     */
    override val route: String = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        SplashScreenRoot(destinationsNavigator)
    }

    operator fun invoke(): Direction {
        return this
    }

    override fun toString(): String {
        return "SplashScreenRootDestination"
    }
}
