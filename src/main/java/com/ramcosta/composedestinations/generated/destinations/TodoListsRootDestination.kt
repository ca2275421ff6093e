package com.ramcosta.composedestinations.generated.destinations

import androidx.compose.runtime.Composable
import app.pribedor.v2.presentation.components.filters.PribedorFiltersViewModel
import app.pribedor.v2.presentation.todos.lists.TodoListsRoot
import app.pribedor.v2.presentation.todos.lists.TodoListsViewModel
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

object TodoListsRootDestination : BaseRoute(), DirectionDestinationSpec {

    /**
     * With no arguments, the object itself serves as the Direction to navigate to.
     */
    operator fun invoke(): Direction = this

    override val baseRoute: String = "todo_lists_root"

    /**
     * The route has no placeholders, so it equals the base route.
     */
    override val route: String = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        val dependenciesContainer = buildDependencies()
        TodoListsRoot(
            navigator = destinationsNavigator,
            navController = navController,
            filtersViewModel = dependenciesContainer.require<PribedorFiltersViewModel>(),
            viewModel = dependenciesContainer.require<TodoListsViewModel>()
        )
    }

    override fun toString(): String = "TodoListsRootDestination"
}
