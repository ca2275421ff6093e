package app.pribedor.v2.presentation.todos.lists.mutate

import app.pribedor.network.api.model.TodoList
import app.pribedor.network.api.model.UserTodoListType
import java.util.UUID

sealed class MutateTodoListEvent {
    object SubscribeUserChanges : MutateTodoListEvent()
	/**
	 * Unlike DeleteList, the id here is nullable, so this event can be sent without a list id.
	 */
	data class GetList(val listId: UUID?) : MutateTodoListEvent()
	data class SetMutatingList(val list: TodoList) : MutateTodoListEvent()
    data class DeleteList(val listId: UUID) : MutateTodoListEvent()
    data class SaveTodoList(val listType: UserTodoListType) : MutateTodoListEvent()
}
