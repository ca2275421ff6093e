/*
 * Declares a bottom-sheet destination at route "email_sign_in_root" that renders EmailSignInRoot
 * with only the navigator. It needs no arguments and no dependency container lookup.
 */
package com.ramcosta.composedestinations.generated.destinations

import androidx.compose.runtime.Composable
import app.pribedor.v2.presentation.signin.email.EmailSignInRoot
import com.ramcosta.composedestinations.bottomsheet.spec.DestinationStyleBottomSheet
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

object EmailSignInRootDestination : BaseRoute(), DirectionDestinationSpec {
    override val baseRoute: String = "email_sign_in_root"

    override val style: DestinationStyle = DestinationStyleBottomSheet

    override val route = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
            EmailSignInRoot(
                navigator = destinationsNavigator
)
    }

    /**
     * With no arguments, the object is its own Direction, so navigating here takes
     * EmailSignInRootDestination().
     */
    operator fun invoke(): Direction {
        return this
    }

    /**
     * Gives the plain object name instead of the default class-and-hash text.
     */
    override fun toString(): String {
        return "EmailSignInRootDestination"
    }
}
