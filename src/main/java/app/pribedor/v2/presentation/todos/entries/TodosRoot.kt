package app.pribedor.v2.presentation.todos.entries

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavController

import app.pribedor.v2.presentation.components.filters.PribedorFiltersViewModel

import com.ramcosta.composedestinations.navigation.DestinationsNavigator

import java.util.UUID

@Composable
fun TodosRoot(
    modifier: Modifier = Modifier,
    listId: UUID? = null,
    isNetworkAvailable: Boolean? = null,
    navigatedFromLists: Boolean = false,
    navigator: DestinationsNavigator,
    navController: NavController,
    filtersViewModel: PribedorFiltersViewModel,
    viewModel: TodosViewModel,
) {
    // Arguments are named, so the different position of isNetworkAvailable does not matter; a null
    // listId or isNetworkAvailable is forwarded as null.
    TodosRootBase(
        modifier = modifier,
        listId = listId,
        navigatedFromLists = navigatedFromLists,
        navigator = navigator,
        navController = navController,
        filtersViewModel = filtersViewModel,
        viewModel = viewModel,
        isNetworkAvailable = isNetworkAvailable,
    )
}
