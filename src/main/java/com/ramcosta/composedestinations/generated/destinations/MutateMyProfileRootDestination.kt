/*
 * Registers a navigation destination with no arguments that shows MutateMyProfileRoot in a bottom
 * sheet. When the destination is shown, Content builds the dependencies container and takes a
 * MoreViewModel from it. It then passes that view model, together with the destinations navigator,
 * to the screen.
 */
package com.ramcosta.composedestinations.generated.destinations

import androidx.compose.runtime.Composable
import app.pribedor.v2.presentation.more.MoreViewModel
import app.pribedor.v2.presentation.more.profile.screen.MutateMyProfileRoot
import com.ramcosta.composedestinations.bottomsheet.spec.DestinationStyleBottomSheet
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

public object MutateMyProfileRootDestination : DirectionDestinationSpec, BaseRoute() {

    override val baseRoute: String = "mutate_my_profile_root"
    override val route: String = baseRoute
    override val style: DestinationStyle = DestinationStyleBottomSheet

    /**
     * The route has no placeholders, so the object itself serves as the Direction, and
     * MutateMyProfileRootDestination() navigates to the plain base route.
     */
    public operator fun invoke(): Direction = this

    @Composable
    override fun DestinationScope<Unit>.Content() {
        val dependenciesContainerBuilder = buildDependencies()
        val moreViewModelDependency: MoreViewModel =
                dependenciesContainerBuilder.require<MoreViewModel>(false)
        MutateMyProfileRoot(
            navigator = destinationsNavigator,
            viewModel = moreViewModelDependency
        )
    }

    /**
     * Gives a fixed readable name instead of the default object string.
     */
    override fun toString(): String = "MutateMyProfileRootDestination"
}
