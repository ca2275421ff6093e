/*
 * Declares the subscription screen as a navigation destination without arguments. It keeps the
 * default style because no style is overridden. Content renders SubscriptionRoot with the scope's
 * navigator, and invoke returns the object itself as the Direction for navigating here.
 */
package com.ramcosta.composedestinations.generated.destinations

import androidx.compose.runtime.Composable
import app.pribedor.v2.presentation.subscription.SubscriptionRoot
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

object SubscriptionRootDestination : BaseRoute(), DirectionDestinationSpec {

    override val baseRoute: String = "subscription_root"

    override val route: String = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        SubscriptionRoot(destinationsNavigator)
    }

    operator fun invoke(): Direction {
        return this
    }

    override fun toString(): String {
        return "SubscriptionRootDestination"
    }
}
