/*
 * Declares a navigation destination with no arguments that opens MutatePartnersProfileRoot as a
 * bottom sheet. Its Content resolves a MoreViewModel from the dependencies built for this
 * destination and hands it, with the destinations navigator, to the screen. That view model type
 * must therefore be obtainable from the container.
 */
package com.ramcosta.composedestinations.generated.destinations

import androidx.compose.runtime.Composable
import app.pribedor.v2.presentation.more.MoreViewModel
import app.pribedor.v2.presentation.more.profile.screen.MutatePartnersProfileRoot
import com.ramcosta.composedestinations.bottomsheet.spec.DestinationStyleBottomSheet
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

public object MutatePartnersProfileRootDestination : DirectionDestinationSpec, BaseRoute() {

    override val baseRoute: String = "mutate_partners_profile_root"
    /**
     * With no placeholders the route is just the base route, which is why invoke can return the
     * object itself.
     */
    override val route: String = baseRoute
    override val style: DestinationStyle = DestinationStyleBottomSheet

    public operator fun invoke(): Direction = this

    @Composable
    override fun DestinationScope<Unit>.Content() {
        val dependenciesContainerBuilder = buildDependencies()
        val moreViewModelDependency: MoreViewModel =
                dependenciesContainerBuilder.require<MoreViewModel>(false)
        MutatePartnersProfileRoot(
            navigator = destinationsNavigator,
            viewModel = moreViewModelDependency
        )
    }

    /**
     * Fixed name, independent of the object's identity.
     */
    override fun toString(): String = "MutatePartnersProfileRootDestination"
}
