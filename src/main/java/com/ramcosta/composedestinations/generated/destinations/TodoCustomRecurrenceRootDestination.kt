package com.ramcosta.composedestinations.generated.destinations

import androidx.compose.runtime.Composable
import app.pribedor.v2.presentation.todos.entries.mutate.MutateTodoEntryViewModel
import app.pribedor.v2.presentation.todos.entries.mutate.section.TodoCustomRecurrenceRoot
import com.ramcosta.composedestinations.bottomsheet.spec.DestinationStyleBottomSheet
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

object TodoCustomRecurrenceRootDestination : BaseRoute(), DirectionDestinationSpec {

    override val baseRoute: String = "todo_custom_recurrence_root"

    override val route: String = baseRoute

    override val style: DestinationStyle = DestinationStyleBottomSheet

    @Composable
    override fun DestinationScope<Unit>.Content() {
        // The container has to be built first, because the view model lookup on the next lines
        // reads from it.
        val dependenciesContainerBuilder = buildDependencies()
        // The shared view model is taken from the destination's dependency container
        val parentViewModel =
            dependenciesContainerBuilder.require<MutateTodoEntryViewModel>(false)
        TodoCustomRecurrenceRoot(
            destinationsNavigator,
            parentViewModel
        )
    }

    /**
     * There are no arguments to encode, so the singleton is returned as the Direction.
     */
    operator fun invoke(): Direction {
        return this
    }

    override fun toString(): String {
        return "TodoCustomRecurrenceRootDestination"
    }
}
