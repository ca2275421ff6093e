package app.pribedor.v2.presentation.todos.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import app.pribedor.network.api.model.User
import app.pribedor.v2.app.theme.pribedorColors
import app.pribedor.v2.presentation.components.PribedorFab
import app.pribedor.v2.presentation.components.PribedorSizes
import app.pribedor.v2.presentation.components.filters.PribedorFiltersViewModel
import app.pribedor.v2.presentation.home.component.PribedorFabAction
import app.pribedor.v2.presentation.home.component.FabMenuScreen
import app.pribedor.v2.presentation.todos.component.header.TodosHeader
import app.pribedor.v2.presentation.todos.quickadd.QuickAddTodoRoot
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import java.util.UUID

@Composable
fun TodosPageLayout(
    user: User? = null,
    filtersViewModel: PribedorFiltersViewModel,
    listId: UUID? = null,
    navigatedFromLists: Boolean = false,
    navigator: DestinationsNavigator,
    navController: NavController,
    showQuickAddBottomBar: Boolean = true,
    showFab: Boolean = false,
    content: @Composable () -> Unit,
) {
    // Held across recompositions but not saved in instance state, so the menu starts closed again
    // when this composable leaves and re-enters composition.
    val isSelectedShowMore = remember { mutableStateOf(false) }

    Scaffold(
        topBar = {
            Column(modifier = Modifier) {
                TodosHeader(
                    listId,
                    navigator,
                    navController,
                    navigatedFromLists,
                    filtersViewModel,
                    user = user
                )
            }
        },
        bottomBar = {
            if (showQuickAddBottomBar) {
                // The bar is left out entirely, not just hidden, when showQuickAddBottomBar is
                // false.
                QuickAddTodoRoot(listId, false, navigator)
            }
        },
        floatingActionButton = {
            if (showFab) {
                // Tapping toggles the shared flag, e.g. false to true opens the menu and true to
                // false closes it.
                PribedorFab(
                    modifier = Modifier.padding(start = PribedorSizes.mediumPadding),
                    onClick = { isSelectedShowMore.value = !isSelectedShowMore.value },
                    expanded = isSelectedShowMore.value
                )
            }
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color = pribedorColors.primary)
                .padding(paddingValues)
        ) {
            // Padding from the Scaffold keeps the content clear of the header and bottom bar.
            content()
        }

        // Emitted after the content column in the body slot without the Scaffold padding, so the
        // menu is laid over the content.
        AnimatedVisibility(
            visible = isSelectedShowMore.value,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // The menu always offers these four creation actions, in this order.
            FabMenuScreen(
                onClose = {
                    isSelectedShowMore.value = false
                },
                navigator = navigator,
                listOf(
                    PribedorFabAction.NewGroceryList,
                    PribedorFabAction.NewTodoList,
                    PribedorFabAction.NewChecklist,
                    PribedorFabAction.NewSimpleList
                )
            )
        }
    }
}
