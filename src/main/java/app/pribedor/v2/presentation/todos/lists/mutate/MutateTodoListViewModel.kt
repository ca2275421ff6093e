/*
 * Holds the state of a screen for creating or editing a to-do list and turns MutateTodoListEvent
 * values into calls on the injected use cases. State starts as Loading; GetList or SetMutatingList
 * puts a list into a Data state, and SubscribeUserChanges adds the user. Each update copies the
 * current data state, so the other field is kept. SaveTodoList reads the list back from that
 * state, so it does nothing until a list has been set; DeleteList changes no state.
 */
package app.pribedor.v2.presentation.todos.lists.mutate

import app.pribedor.network.api.model.TodoList
import app.pribedor.network.api.model.UserTodoListType
import app.pribedor.v2.domain.usecase.todos.DeleteTodoList
import app.pribedor.v2.domain.usecase.todos.GetTodoList
import app.pribedor.v2.domain.usecase.todos.SaveTodoList
import app.pribedor.v2.domain.usecase.user.SubscribeUserChanges
import app.pribedor.v2.presentation.ext.toTodoList
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.framework.MviViewModel
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MutateTodoListViewModel @Inject constructor(
    private val saveTodoList: SaveTodoList,
    private val getTodoList: GetTodoList,
    private val subscribeUserChanges: SubscribeUserChanges,
    private val deleteTodoList: DeleteTodoList
) :
    MviViewModel<MutateTodoListViewState, BaseViewState<MutateTodoListViewState>, MutateTodoListEvent>(
        BaseViewState.Loading
    ) {

    /**
     * Routes each event to one private handler; the handlers run in launched coroutines, so this
     * returns before their work finishes.
     */
    override fun onTriggerEvent(eventType: MutateTodoListEvent) {
        when (eventType) {
            is MutateTodoListEvent.SaveTodoList -> {
                onSaveTodoList(eventType.listType)
            }
            is MutateTodoListEvent.SubscribeUserChanges -> {
                subscribeToUserChanges()
            }
            is MutateTodoListEvent.GetList -> {
                onGetList(eventType.listId)
            }
            is MutateTodoListEvent.SetMutatingList -> {
                onSetMutatingList(eventType.list)
            }
            is MutateTodoListEvent.DeleteList -> {
                onDeleteList(eventType.listId)
            }
        }
    }


    private fun onSetMutatingList(list: TodoList) {
        safeLaunch {
            val state = dataStateOr(MutateTodoListViewState())
            // Replaces only mutatingList, so a user already stored by subscribeToUserChanges is
            // kept.
            setState(BaseViewState.Data(state.copy(mutatingList = list)))
        }
    }

    private fun onDeleteList(listId: UUID) {
        safeIOLaunch {
            // The delete runs on the IO dispatcher and its result is not written back to state, so
            // the screen must react elsewhere.
            withContext(Dispatchers.IO) {
                deleteTodoList(DeleteTodoList.Params(listId)).call()
            }
        }
    }

    private fun subscribeToUserChanges() {
        safeLaunch {
            // The handler merges the received user into the current data state rather than
            // overwriting a list already being edited.
            subscribeUserChanges(Unit).call(completionHandler = { user ->
                val state = dataStateOr(MutateTodoListViewState())
                setState(BaseViewState.Data(state.copy(user = user)))
            })
        }
    }

    private fun onGetList(listId: UUID?) {
        safeLaunch {
            // No id means a new list is being created
            if (listId == null) {
                // A new list gets an id generated here on the device, with an empty name and the
                // GENERIC type, so a later save sends that id.
                val state = dataStateOr(MutateTodoListViewState())
                setState(BaseViewState.Data(
                    state.copy(
                        mutatingList = TodoList(
                            "",
                            false,
                            UUID.randomUUID(),
                            UserTodoListType.GENERIC
                        )
                    )
                ))
            } else {
                withContext(Dispatchers.IO) {
                    getTodoList(GetTodoList.Params(listId, true, false))
                        .call(completionHandler = { todoList ->
                            val state = dataStateOr(MutateTodoListViewState())
                            setState(
                                BaseViewState.Data(
                                    state.copy(
                                        mutatingList = todoList.toTodoList()
                                    )
                                )
                            )
                        })
                }
            }
        }
    }

    private fun onSaveTodoList(listType: UserTodoListType) {
        safeIOLaunch {
            // With no mutatingList in state the save is skipped silently. The type saved comes
            // from the event, not from the stored list, so the caller chooses it.
            val list = dataStateOr(MutateTodoListViewState()).mutatingList ?: return@safeIOLaunch
            saveTodoList(
                SaveTodoList.Params(
                    list.name,
                    listType,
                    list.privateList,
                    list.todoListId
                )
            ).call()
        }
    }

}
