// Stand-in for io.github.raamcosta.compose-destinations:bottom-sheet (no version is served): the DestinationStyle that adds a destination to the graph as a sheet of androidx.compose.material.navigation.BottomSheetNavigator.
package com.ramcosta.composedestinations.bottomsheet.spec

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.navigation.BottomSheetNavigator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import com.ramcosta.composedestinations.manualcomposablecalls.DestinationLambda
import com.ramcosta.composedestinations.manualcomposablecalls.ManualComposableCalls
import com.ramcosta.composedestinations.manualcomposablecalls.allDeepLinks
import com.ramcosta.composedestinations.navigation.DependenciesContainerBuilder
import com.ramcosta.composedestinations.scope.BottomSheetDestinationScope
import com.ramcosta.composedestinations.scope.DestinationScopeImpl
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.TypedDestinationSpec

object DestinationStyleBottomSheet : DestinationStyle() {

    override fun <T> NavGraphBuilder.addComposable(
        destination: TypedDestinationSpec<T>,
        navController: NavHostController,
        dependenciesContainerBuilder: @Composable DependenciesContainerBuilder<*>.() -> Unit,
        manualComposableCalls: ManualComposableCalls,
    ) {
        @Suppress("UNCHECKED_CAST")
        val manualContent = manualComposableCalls.get(destination.route) as DestinationLambda<T>?
        val navigator = provider.getNavigator(BottomSheetNavigator::class.java)
        val sheet = BottomSheetNavigator.Destination(navigator) { entry ->
            val columnScope = this
            val scope = remember(entry) {
                SheetScope(destination, entry, navController, dependenciesContainerBuilder, columnScope)
            }
            if (manualContent == null) {
                with(destination) { scope.Content() }
            } else {
                manualContent(scope)
            }
        }
        sheet.route = destination.route
        destination.arguments.forEach { sheet.addArgument(it.name, it.argument) }
        destination.allDeepLinks(manualComposableCalls).forEach { sheet.addDeepLink(it) }
        sheet.label = destination.label
        addDestination(sheet)
    }

    private class SheetScope<T>(
        override val destination: TypedDestinationSpec<T>,
        override val navBackStackEntry: NavBackStackEntry,
        override val navController: NavController,
        override val dependenciesContainerBuilder: @Composable DependenciesContainerBuilder<*>.() -> Unit,
        columnScope: ColumnScope,
    ) : DestinationScopeImpl<T>(), BottomSheetDestinationScope<T>, ColumnScope by columnScope
}
