/*
 * Declares the sign-in destination, which takes no arguments and acts as its own Direction. Unlike
 * the shortcuts destination, Content first builds a dependency container and takes the activity
 * for SignInRoot from it.
 */
package com.ramcosta.composedestinations.generated.destinations

import androidx.compose.runtime.Composable
import app.pribedor.v2.presentation.signin.SignInRoot
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

public object SignInRootDestination : BaseRoute(), DirectionDestinationSpec {
    override val baseRoute: String = "sign_in_root"

    override val route: String = "sign_in_root"

    public operator fun invoke(): Direction = this

    @Composable
    override fun DestinationScope<Unit>.Content() {
        val dependencyContainer = buildDependencies()
        SignInRoot(
            activity = dependencyContainer.require(),
            navigator = destinationsNavigator,
        )
    }

    override fun toString(): String = "SignInRootDestination"
}
