package com.ramcosta.composedestinations.generated.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import app.pribedor.v2.presentation.components.filters.PribedorFiltersViewModel
import app.pribedor.v2.presentation.todos.entries.TodosRootBottomSheet
import app.pribedor.v2.presentation.todos.entries.TodosViewModel
import com.ramcosta.composedestinations.bottomsheet.spec.DestinationStyleBottomSheet
import com.ramcosta.composedestinations.generated.navtype.uUIDNavType
import com.ramcosta.composedestinations.navargs.primitives.booleanNavType
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import java.util.UUID

public object TodosRootBottomSheetDestination : BaseRoute(),
    TypedDestinationSpec<TodosRootBottomSheetDestinationNavArgs> {
    public override val baseRoute: String = "todos_root_bottom_sheet"

    /**
     * Each {name} placeholder is filled from the navArgument with that name in the arguments list
     * below.
     */
    public override val route: String = "${this.baseRoute}?listId={listId}&isNetworkAvailable={isNetworkAvailable}&navigatedFromLists={navigatedFromLists}"

    public override val style: DestinationStyle = DestinationStyleBottomSheet

    @Composable
    public override fun DestinationScope<TodosRootBottomSheetDestinationNavArgs>.Content() {
        val container = buildDependencies()
        // Destructuring goes by the property order of the nav args data class. Swapping its two
        // Boolean properties would hand the wrong value to each parameter without any compile
        // error.
        val (listId, isNetworkAvailable, navigatedFromLists) = navArgs

        TodosRootBottomSheet(
            listId = listId,
            isNetworkAvailable = isNetworkAvailable,
            navigatedFromLists = navigatedFromLists,
            navigator = destinationsNavigator,
            navController = navController,
            filtersViewModel = container
                .require<PribedorFiltersViewModel>(false),
            viewModel = container
                .require<TodosViewModel>(false)
        )
    }

    public override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("listId") {
                type = uUIDNavType
                // Being nullable with a null default lets a route leave listId out entirely.
                nullable = true
                defaultValue = null
            },
            navArgument("isNetworkAvailable") {
                type = booleanNavType
                nullable = true
                defaultValue = null
            },
            navArgument("navigatedFromLists") {
                type = booleanNavType
                // This argument is not nullable, so it falls back to false instead of null when
                // absent.
                defaultValue = false
            }
        )

    public override fun argsFrom(bundle: Bundle?): TodosRootBottomSheetDestinationNavArgs {
        val listIdArg = uUIDNavType.safeGet(bundle, "listId")
        val isNetworkAvailableArg = booleanNavType.safeGet(bundle, "isNetworkAvailable")
        // The exception fires only if the bundle has no value here. For example, a null bundle
        // leaves both nullable args null but throws at this line.
        val navigatedFromListsArg = booleanNavType.safeGet(bundle, "navigatedFromLists") ?:
                throw RuntimeException("'navigatedFromLists' argument is not mandatory and not nullable but was not present!")
        return TodosRootBottomSheetDestinationNavArgs(listId = listIdArg, isNetworkAvailable =
                isNetworkAvailableArg, navigatedFromLists = navigatedFromListsArg)
    }

    public override fun argsFrom(savedStateHandle: SavedStateHandle): TodosRootBottomSheetDestinationNavArgs {
        // This mirrors the Bundle overload, reading from a SavedStateHandle, so ViewModels can
        // recover the same args.
        val listIdArg = uUIDNavType.get(savedStateHandle, "listId")
        val isNetworkAvailableArg = booleanNavType.get(savedStateHandle, "isNetworkAvailable")
        val navigatedFromListsArg = booleanNavType.get(savedStateHandle, "navigatedFromLists") ?:
                throw RuntimeException("'navigatedFromLists' argument is not mandatory and not nullable but was not present!")
        return TodosRootBottomSheetDestinationNavArgs(listId = listIdArg, isNetworkAvailable =
                isNetworkAvailableArg, navigatedFromLists = navigatedFromListsArg)
    }

    /**
     * Every parameter is always written into the query string, even at its default. For example,
     * invoke(navigatedFromLists = true) still includes listId and isNetworkAvailable, serialized
     * from null.
     */
    public operator fun invoke(
        listId: UUID? = null,
        isNetworkAvailable: Boolean? = null,
        navigatedFromLists: Boolean = false,
    ): Direction = Direction("${this.baseRoute}?listId=${uUIDNavType.serializeValue(listId)}&isNetworkAvailable=${booleanNavType.serializeValue(isNetworkAvailable)}&navigatedFromLists=${booleanNavType.serializeValue(navigatedFromLists)}")

    /**
     * Delegating to the other invoke means both paths build the route string the same way.
     */
    public override operator fun invoke(navArgs: TodosRootBottomSheetDestinationNavArgs): Direction =
            this(listId = navArgs.listId, isNetworkAvailable = navArgs.isNetworkAvailable,
            navigatedFromLists = navArgs.navigatedFromLists)

    public override fun toString(): String = "TodosRootBottomSheetDestination"
}
