package app.pribedor.v2.presentation.todos.component.header

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronLeft
import androidx.compose.material.icons.filled.Edit
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavController
import app.pribedor.R
import app.pribedor.network.api.model.AnalyticEvent
import app.pribedor.network.api.model.FeatureFlag
import app.pribedor.network.api.model.User
import app.pribedor.network.api.model.UserTodoList
import app.pribedor.network.api.model.UserTodoListType
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.data.model.user.hasFlag
import app.pribedor.v2.data.model.user.hasValidSubscription
import app.pribedor.v2.navigation.navigateBack
import app.pribedor.v2.presentation.components.PribedorTitleBar
import app.pribedor.v2.presentation.components.PribedorTitleIcon
import app.pribedor.v2.presentation.components.EmptyView
import app.pribedor.v2.presentation.components.error.ErrorView
import app.pribedor.v2.presentation.components.filters.PribedorFiltersViewModel
import app.pribedor.v2.presentation.ext.withDayAndMonthName
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.todos.lists.hasAssignee
import com.ramcosta.composedestinations.generated.NavGraphs
import com.ramcosta.composedestinations.generated.destinations.ChatScreenRootDestination
import com.ramcosta.composedestinations.generated.destinations.MutateTodoListRootDestination
import com.ramcosta.composedestinations.generated.destinations.SubscriptionRootDestination
import com.ramcosta.composedestinations.generated.destinations.TodoListsRootDestination
import com.ramcosta.composedestinations.generated.destinations.TodosRootDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.utils.currentDestinationAsState
import com.ramcosta.composedestinations.utils.startDestination
import java.time.LocalDate
import java.util.UUID

@Composable
internal fun TodosHeader(
    listId: UUID?,
    navigator: DestinationsNavigator,
    navController: NavController,
    navigatedFromLists: Boolean,
    filtersViewModel: PribedorFiltersViewModel,
    viewModel: TodosHeaderViewModel = hiltViewModel(),
    user: User? = null,
) {
    LaunchedEffect(viewModel) {
        viewModel.onTriggerEvent(TodosHeaderEvent.SubscribeListChanges)
        viewModel.onTriggerEvent(TodosHeaderEvent.SubscribeNetworkAvailabilityChanges(this))
        if (listId != null) {
            viewModel.onTriggerEvent(TodosHeaderEvent.GetList(listId))
        }
    }
    when (val uiState = viewModel.uiState.collectAsState().value) {
        is BaseViewState.Data, BaseViewState.Loading -> {
            val state = (uiState as? BaseViewState.Data)?.value
            val list = state?.list

            // Fetch unread message count only when we have a user.
            user?.let {
                LaunchedEffect(viewModel) {
                    viewModel.onTriggerEvent(TodosHeaderEvent.GetUnreadMessageCount(this, it))
                }
            }

            // Check network availability while no result is known yet.
            if (state?.isNetworkAvailable == null) {
                LaunchedEffect(viewModel) {
                    viewModel.onTriggerEvent(TodosHeaderEvent.CheckNetworkAvailability(this))
                }
            }

            MainTodosTitleBar(
                viewModel = viewModel,
                list = list,
                listId = listId,
                inList = listId != null,
                navigator = navigator,
                navController = navController,
                navigatedFromLists = navigatedFromLists,
                filtersViewModel = filtersViewModel,
                unreadMessageCount = state?.unreadMessageCount,
                user = user,
                // Treat the network as available until the check reports otherwise.
                isNetworkAvailable = state?.isNetworkAvailable != false,
            )
        }

        is BaseViewState.Empty -> {
            EmptyView()
        }

        is BaseViewState.Error -> {
            val throwable = uiState.throwable
            val onRetry =
                remember(listId, viewModel) {
                    {
                        if (listId != null) {
                            viewModel.onTriggerEvent(TodosHeaderEvent.GetList(listId))
                        } else {
                            viewModel.onTriggerEvent(TodosHeaderEvent.ClearError)
                        }
                    }
                }
            ErrorView(throwable = throwable, navigator = navigator, action = onRetry)
        }
    }
}

/**
 * Main TodoList title bar
 * @param inList true when we're in list detail
 */
@Suppress("MagicNumber")
@Composable
private fun MainTodosTitleBar(
    viewModel: TodosHeaderViewModel? = null,
    list: UserTodoList?,
    listId: UUID?,
    inList: Boolean,
    navigator: DestinationsNavigator,
    navController: NavController,
    navigatedFromLists: Boolean,
    filtersViewModel: PribedorFiltersViewModel,
    unreadMessageCount: Int? = 0,
    user: User? = null,
    isNetworkAvailable: Boolean? = null,
) {
    val currentDestination = navController.currentDestinationAsState().value ?: NavGraphs.root.startDestination
    val leadingIcon =
        if (inList) {
            Icons.Default.Edit
        } else {
            if (currentDestination == TodoListsRootDestination) {
                ImageVector.vectorResource(R.drawable.ic_todo_summary)
            } else {
                ImageVector.vectorResource(R.drawable.ic_todo_lists)
            }
        }
    Column(Modifier.fillMaxWidth()) {
        PribedorTitleBar(
            title = if (inList) list?.name ?: "" else stringResource(R.string.todos_fragment_label),
            subtitle =
                if (inList) {
                    null
                } else {
                    LocalDate.now().withDayAndMonthName()
                },
            withFilters = list == null || list.listType.hasAssignee(),
            navigator = navigator,
            startIcon = if (inList) Icons.Default.ChevronLeft else null,
            onStartIconClick =
                if (inList) {
                    remember(navigatedFromLists, navigator, isNetworkAvailable) {
                        {
                            if (navigatedFromLists) {
                                navigator.navigateBack()
                            } else {
                                navigator.navigate(
                                    TodosRootDestination(isNetworkAvailable = isNetworkAvailable),
                                )
                            }
                        }
                    }
                } else {
                    null
                },
            filtersViewModel = filtersViewModel,
            icons =
                listOfNotNull(
                    if (isNetworkAvailable != true && inList && listId != null) {
                        null // Disabled when no connection in detail view
                    } else {
                        PribedorTitleIcon(
                            icon = leadingIcon,
                            onClick =
                                remember(isNetworkAvailable, inList, listId, navigator, currentDestination) {
                                    {
                                        when {
                                            inList && listId != null -> navigator.navigate(MutateTodoListRootDestination(listId, null))
                                            currentDestination == TodoListsRootDestination ->
                                                navigator.navigate(TodosRootDestination(isNetworkAvailable = isNetworkAvailable))
                                            !inList -> navigator.navigate(TodoListsRootDestination)
                                        }
                                    }
                                },
                        )
                    },
                    if (isNetworkAvailable == true && user != null && user.hasFlag(FeatureFlag.CHAT)) {
                        PribedorTitleIcon(
                            icon = ImageVector.vectorResource(R.drawable.ic_chat),
                            badgeCount = unreadMessageCount,
                            onClick =
                                remember(user, viewModel, navigator, list) {
                                    {
                                        if (user.hasValidSubscription()) {
                                            viewModel?.onTriggerEvent(TodosHeaderEvent.TrackEvent(AnalyticEvent.CHAT_TAPPED))
                                            navigator.navigate(
                                                ChatScreenRootDestination(
                                                    null,
                                                    list?.todoListId,
                                                    listType = list?.listType ?: UserTodoListType.GENERIC,
                                                ),
                                            )
                                        } else {
                                            navigator.navigate(SubscriptionRootDestination)
                                        }
                                    }
                                },
                        )
                    } else {
                        null
                    },
                ),
        )
    }
}

@Composable
private fun PreviewTodosHeader() {
    PribedorTheme {
    }
}
