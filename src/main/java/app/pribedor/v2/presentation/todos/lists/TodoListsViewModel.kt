package app.pribedor.v2.presentation.todos.lists

import app.pribedor.v2.domain.usecase.customcolors.SubscribeCustomColorChanges
import app.pribedor.v2.domain.usecase.todos.FetchTodoLists
import app.pribedor.v2.domain.usecase.todos.SubscribeTodoListDetailChanges
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.framework.MviViewModel
import kotlinx.coroutines.CoroutineScope
import javax.inject.Inject

/**
 * State starts as Loading and becomes Data when either subscription first emits.
 */
class TodoListsViewModel @Inject constructor(
    private val fetchTodoLists: FetchTodoLists,
    private val subscribeTodoListDetailChanges: SubscribeTodoListDetailChanges,
    private val subscribeCustomColorChanges: SubscribeCustomColorChanges,
) : MviViewModel<TodoListsViewState, BaseViewState<TodoListsViewState>, TodoListsEvent>(BaseViewState.Loading) {

    override fun onTriggerEvent(eventType: TodoListsEvent) {
        when (eventType) {
            is TodoListsEvent.SubscribeListChanges -> subscribeToTodoListChanges(eventType.scope)
            TodoListsEvent.FetchLists -> onFetchTodoLists()
            is TodoListsEvent.SubscribeToCustomColorChanges -> subscribeToCustomColorChanges(eventType.scope)
        }
    }

    private fun subscribeToCustomColorChanges(
        coroutineScope: CoroutineScope
    ) {
        safeLaunch(coroutineScope) {
            call(subscribeCustomColorChanges(Unit)) { customColors ->
                val state = dataStateOr(TodoListsViewState())
                setState(BaseViewState.Data(state.copy(customColors = customColors)))
            }
        }
    }

    private fun onFetchTodoLists() {
        safeLaunch {
            // The result is discarded; this only triggers the fetch and sets no state itself.
            call(fetchTodoLists(Unit)) {
            }
        }
    }

    private fun subscribeToTodoListChanges(scope: CoroutineScope) {
        safeLaunch(scope) {
            call(subscribeTodoListDetailChanges(Unit)) { list ->
                val state = dataStateOr(TodoListsViewState())
                setState(BaseViewState.Data(state.copy(listDetails = list)))
            }
        }
    }
}
