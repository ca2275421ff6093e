package app.pribedor.v2.presentation.todos.entries.mutate

import app.pribedor.network.api.model.Todo
import app.pribedor.network.api.model.User
import app.pribedor.network.api.model.UserTodoAssignee
import app.pribedor.v2.data.model.user.hasValidSubscription
import app.pribedor.v2.data.model.user.isAfterShowDaysFree
import app.pribedor.v2.domain.usecase.app.GetHasSeenAppReviewPrompt
import app.pribedor.v2.domain.usecase.app.SetHasSeenAppReviewPrompt
import app.pribedor.v2.domain.usecase.todos.FetchItemCategories
import app.pribedor.v2.domain.usecase.todos.FetchItems
import app.pribedor.v2.domain.usecase.todos.FetchTodoLists
import app.pribedor.v2.domain.usecase.todos.GetTodo
import app.pribedor.v2.domain.usecase.todos.SaveTodo
import app.pribedor.v2.domain.usecase.todos.SubscribeTodoListDetailChanges
import app.pribedor.v2.domain.usecase.user.SubscribeUserChanges
import app.pribedor.v2.ext.toTodo
import app.pribedor.v2.navigation.navigateBack
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.framework.MviViewModel

import com.ramcosta.composedestinations.generated.destinations.SubscriptionRootDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

import java.util.UUID

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * State starts as Loading and becomes Data after the first handler that writes state emits.
 */
class MutateTodoEntryViewModel @Inject constructor(
    private val saveTodo: SaveTodo,
    private val getTodo: GetTodo,
    private val fetchTodoLists: FetchTodoLists,
    private val subscribeUserChanges: SubscribeUserChanges,
    private val subscribeToTodoListDetailChanges: SubscribeTodoListDetailChanges,
    private val fetchItemCategories: FetchItemCategories,
    private val fetchItems: FetchItems,
    private val hasSeenAppReviewPrompt: GetHasSeenAppReviewPrompt,
    private val setHasSeenAppReviewPrompt: SetHasSeenAppReviewPrompt,
) : MviViewModel<MutateTodoEntryViewState, BaseViewState<MutateTodoEntryViewState>, MutateTodoEntryEvent>(
        BaseViewState.Loading,
    ) {
    /**
     * Routes each event to one private handler, unpacking its payload fields as arguments.
     */
    override fun onTriggerEvent(eventType: MutateTodoEntryEvent) {
        when (eventType) {
            MutateTodoEntryEvent.SubscribeUserChanges -> subscribeToUserChanges()
            MutateTodoEntryEvent.SubscribeTodoListChanges -> subscribeToTodoListChanges()
            MutateTodoEntryEvent.FetchTodoLists -> onFetchTodoLists()
            is MutateTodoEntryEvent.GetTodo ->
                onGet(
                    eventType.existingTodoId,
                    eventType.mutatingTodo,
                    eventType.onlyIfNotLoaded,
                )
            is MutateTodoEntryEvent.SaveTodo ->
                onSaveTodo(
                    eventType.name,
                    eventType.itemId,
                    eventType.itemCategoryId,
                )
            is MutateTodoEntryEvent.SetMutatingTodo -> onSetMutatingTodo(eventType.todo)
            is MutateTodoEntryEvent.SubscribeItemCategoryChanges -> onGetItemCategories()
            is MutateTodoEntryEvent.SubscribeItemChanges -> onGetItems()
            is MutateTodoEntryEvent.HasSeenAppReviewPrompt -> onHasSeenAppReviewPrompt()
            is MutateTodoEntryEvent.SetHasSeenAppReviewPrompt -> onSetHasSeenAppReviewPrompt()
        }
    }

    private fun onHasSeenAppReviewPrompt() =
        safeLaunch {
            // The stored flag is copied into the state so the screen can decide whether to show
            // the review prompt.
            hasSeenAppReviewPrompt(Unit).call { hasSeen ->
                val currentViewState = dataStateOr(MutateTodoEntryViewState())
                setState(
                    BaseViewState.Data(
                        currentViewState.copy(
                            hasSeenAppReviewPrompt = hasSeen,
                        ),
                    ),
                )
            }
        }

    /**
     * The result is ignored and the state flag is not updated, so it keeps its old value until
     * HasSeenAppReviewPrompt is triggered again.
     */
    private fun onSetHasSeenAppReviewPrompt() =
        safeLaunch {
            setHasSeenAppReviewPrompt(Unit).call { }
        }

    private fun onGetItemCategories() =
        safeLaunch {
            // The fetch and the state update both run on the IO dispatcher.
            withContext(Dispatchers.IO) {
                fetchItemCategories(Unit)
                    .call { itemCategories ->
                        val currentViewState = dataStateOr(MutateTodoEntryViewState())
                        setState(
                            BaseViewState.Data(
                                currentViewState.copy(
                                    itemCategories = itemCategories,
                                ),
                            ),
                        )
                    }
            }
        }

    private fun onGetItems() =
        safeLaunch {
            withContext(Dispatchers.IO) {
                fetchItems(Unit)
                    .call { items ->
                        val currentViewState = dataStateOr(MutateTodoEntryViewState())
                        setState(
                            BaseViewState.Data(
                                currentViewState.copy(
                                    items = items,
                                ),
                            ),
                        )
                    }
            }
        }

    private fun onSetMutatingTodo(todo: Todo?) =
        safeLaunch {
            val currentViewState = dataStateOr(MutateTodoEntryViewState())
            setState(
                BaseViewState.Data(currentViewState.copy(mutatingTodo = todo)),
            )
        }

    private fun onFetchTodoLists() =
        safeLaunch {
            // The result is not kept here; lists reach the state only through
            // subscribeToTodoListChanges.
            fetchTodoLists(Unit).call { }
        }

    private fun subscribeToTodoListChanges() =
        safeLaunch {
            subscribeToTodoListDetailChanges(
                Unit,
            ).call { details ->
                val currentViewState = dataStateOr(MutateTodoEntryViewState())
                // Only the list part of each detail is kept for the state.
                val todoLists = details.map { it.list }
                setState(
                    BaseViewState.Data(
                        currentViewState.copy(
                            lists = todoLists,
                        ),
                    ),
                )
            }
        }

    private fun subscribeToUserChanges() =
        safeLaunch {
            subscribeUserChanges(
                Unit,
            ).call { user ->
                val currentViewState = dataStateOr(MutateTodoEntryViewState())
                setState(
                    BaseViewState.Data(
                        currentViewState.copy(user = user),
                    ),
                )
            }
        }

    private fun onGet(
        existingTodoId: UUID?,
        mutatingTodo: Todo?,
        onlyIfNotLoaded: Boolean,
    ) = safeLaunch {
        if (existingTodoId == null && mutatingTodo == null) return@safeLaunch

        val currentState = dataStateOr(MutateTodoEntryViewState())
        val currentTodoId = currentState.mutatingTodo?.todoId

        if (onlyIfNotLoaded) {
            when (currentTodoId) {
                null -> { // Doesn't exist...proceed
                }
                existingTodoId -> return@safeLaunch // Exists and ids match...exit
                mutatingTodo?.todoId -> return@safeLaunch // Exists and ids match...exit
            }
        }

        if (mutatingTodo != null) {
            onSetMutatingTodo(mutatingTodo)
        }

        if (existingTodoId == null) return@safeLaunch

        // State is read again inside the callback, so fields written while the fetch ran are kept.
        getTodo(
            GetTodo.Params(
                todoId = existingTodoId,
            ),
        )
        .call { userTodo ->
            setState(
                BaseViewState.Data(
                    dataStateOr(MutateTodoEntryViewState()).copy(
                        existingTodo = userTodo,
                    ),
                ),
            )
            onSetMutatingTodo(userTodo.toTodo())
        }
    }

    private fun onSaveTodo(
        name: String?,
        itemId: UUID?,
        itemCategoryId: UUID?,
    ) = safeIOLaunch {
        val currentTodo = dataStateOr(MutateTodoEntryViewState()).mutatingTodo ?: return@safeIOLaunch
        val params = SaveTodo.Params(
            todo = currentTodo,
            name = name,
            itemId = itemId,
            itemCategoryId = itemCategoryId,
        )
        saveTodo(params).call {
            setState(
                BaseViewState.Data(
                    dataStateOr(MutateTodoEntryViewState()).copy(
                        existingTodo = null,
                        mutatingTodo = null,
                    ),
                ),
            )
        }
    }

    fun navigateToSubscriptionIfNeeded(
        navigator: DestinationsNavigator,
        user: User?,
        todo: Todo?,
    ) {
        safeLaunch {
            if (user != null &&
                !user.hasValidSubscription() &&
                todo != null &&
                (
                    todo.dueAt != null &&
                        user.isAfterShowDaysFree(todo.dueAt) ||
                        todo.assignee != UserTodoAssignee.USER
                )
            ) {
                // Popping first makes the subscription screen replace this screen on the back
                // stack instead of sitting on top of it.
                navigator.popBackStack()
                navigator.navigate(SubscriptionRootDestination)
            } else {
                navigator.navigateBack()
            }
        }
    }
}
