package app.pribedor.v2.presentation.todos.component

import app.pribedor.network.api.model.UserTodo

data class TodoEntryViewState(
    val todo: UserTodo? = null,
)
