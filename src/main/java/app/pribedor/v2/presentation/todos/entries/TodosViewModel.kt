package app.pribedor.v2.presentation.todos.entries

import app.pribedor.v2.domain.usecase.app.SubscribeNetworkAvailabilityChanges
import app.pribedor.v2.domain.usecase.customcolors.SubscribeCustomColorChanges
import app.pribedor.v2.domain.usecase.todos.ClearCompletedTodos
import app.pribedor.v2.domain.usecase.todos.FetchTodos
import app.pribedor.v2.domain.usecase.todos.GetTodoList
import app.pribedor.v2.domain.usecase.todos.SubscribeBucketedTodoChanges
import app.pribedor.v2.domain.usecase.todos.SubscribeTodoListDetailChanges
import app.pribedor.v2.domain.usecase.todos.UpdateTodoCompleted
import app.pribedor.v2.domain.usecase.user.SubscribeUserChanges
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.framework.MviViewModel

import java.util.UUID

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class TodosViewModel @Inject constructor(
  private val fetchTodos: FetchTodos,
  private val subscribeBucketedTodoChanges: SubscribeBucketedTodoChanges,
  private val updateTodoCompleted: UpdateTodoCompleted,
  private val clearCompletedTodos: ClearCompletedTodos,
  private val subscribeUserChanges: SubscribeUserChanges,
  private val getTodoList: GetTodoList,
  private val subscribeTodoListDetailChanges: SubscribeTodoListDetailChanges,
  private val subscribeNetworkAvailabilityChanges: SubscribeNetworkAvailabilityChanges,
  private val subscribeCustomColorChanges: SubscribeCustomColorChanges
) : MviViewModel<TodosViewState, BaseViewState<TodosViewState>, TodosEvent>(BaseViewState.Loading) {

  /**
   * Sends each event to its own handler, passing on only the fields that handler needs.
   */
  override fun onTriggerEvent(eventType: TodosEvent) {
    when (eventType) {
      is TodosEvent.SubscribeBucketedTodoChanges -> subscribeToBucketedTodoChanges(eventType.todoListId, eventType.scope)
      is TodosEvent.UpdateTodoCompleted -> {
        onUpdateCompleted(eventType.todoId, eventType.completed)
      }

      is TodosEvent.ClearCompleted -> {
        onClearCompleted(eventType.todoListId)
      }

      is TodosEvent.SubscribeToUserChanges -> onSubscribeToUserChanges(eventType.scope)

      is TodosEvent.SubscribeListChanges -> subscribeToTodoListChanges(eventType.scope)
      is TodosEvent.GetList -> onGetList(eventType.listId)
      // Matched by equality rather than by type, so this event carries no parameters.
      TodosEvent.FetchTodos -> onFetchTodos()
      is TodosEvent.SubscribeNetworkAvailabilityChanges -> onSubscribeNetworkAvailabilityChanges()
      is TodosEvent.SubscribeToCustomColorChanges -> subscribeToCustomColorChanges(eventType.scope)
    }
  }

  /**
   * Runs in the caller's scope, so the subscription lasts as long as that scope does.
   */
  private fun subscribeToCustomColorChanges(scope: CoroutineScope) = safeLaunch(scope = scope) {
    subscribeCustomColorChanges(Unit).call(completionHandler = { customColors ->
      setState(BaseViewState.Data(dataStateOr(TodosViewState()).copy(customColors = customColors)))
    })
  }

  /**
   * No scope is passed here, so this collector uses safeLaunch's default scope, not a caller's.
   */
  private fun onSubscribeNetworkAvailabilityChanges() = safeLaunch {
    subscribeNetworkAvailabilityChanges(Unit).call(completionHandler = { networkAvailable ->
      setState(
        BaseViewState.Data(dataStateOr(TodosViewState()).copy(isNetworkAvailable = networkAvailable))
      )
    })
  }

  private fun subscribeToTodoListChanges(scope: CoroutineScope) = safeLaunch(scope = scope) {
    subscribeTodoListDetailChanges(Unit).call { todos ->
      setState(
        BaseViewState.Data(
          dataStateOr(TodosViewState()).copy(
            listDetails = todos
          )
        )
      )
    }
  }

  private fun onGetList(listId: UUID) = safeLaunch {
    getTodoList(GetTodoList.Params(todoListId = listId)).call {
      setState(BaseViewState.Data(dataStateOr(TodosViewState()).copy(list = it)))
    }
  }

  private fun onFetchTodos() = safeLaunch {
    fetchTodos(FetchTodos.Params()).call { }
  }

  private fun onClearCompleted(todoListId: UUID?) = safeLaunch {
    clearCompletedTodos(ClearCompletedTodos.Params(todoListId)).call { }
  }

  private fun onUpdateCompleted(todoId: UUID, completed: Boolean) = safeLaunch {
    updateTodoCompleted(
      UpdateTodoCompleted.Params(todoId, completed)
    ).call { }
  }


  /**
   * Publishes a data state at once, so the screen leaves Loading before the first bucketed
   * emission arrives.
   */
  private fun subscribeToBucketedTodoChanges(todoListId: UUID?, scope: CoroutineScope) =
    safeLaunch(scope = scope) {
      // The list id only seeds the fallback state; an existing data state is published unchanged
      setState(
        BaseViewState.Data(
          dataStateOr(
            TodosViewState().copy(
              todoListId = todoListId
            )
          )
        )
      )

      subscribeBucketedTodoChanges(SubscribeBucketedTodoChanges.Params(todoListId = todoListId)).call { bucketedTodos ->
        setState(
          BaseViewState.Data(
            dataStateOr(TodosViewState()).copy(
              bucketedTodos = bucketedTodos,
              todoListId = todoListId
            )
          )
        )
      }
    }

  private fun onSubscribeToUserChanges(scope: CoroutineScope) = safeLaunch(scope = scope) {
    // collectLatest cancels the block still running for an older user when a newer one arrives.
    // Only the newest user is then written to state.
    subscribeUserChanges(Unit).collectLatest {
      setState(BaseViewState.Data(dataStateOr(TodosViewState()).copy(user = it)))
    }
  }

}
