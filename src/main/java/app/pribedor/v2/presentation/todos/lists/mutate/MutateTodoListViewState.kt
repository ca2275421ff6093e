package app.pribedor.v2.presentation.todos.lists.mutate

import app.pribedor.network.api.model.TodoList
import app.pribedor.network.api.model.User

/**
 * Both fields default to null, so the initial state holds no user and no list.
 */
data class MutateTodoListViewState(
	val user: User? = null,
	val mutatingList: TodoList? = null
)
