package app.pribedor.v2.presentation.todos.component.header

import app.pribedor.network.api.model.UserTodoList

data class TodosHeaderViewState(
    val list: UserTodoList? = null,
    val unreadMessageCount: Int? = null,
    val isNetworkAvailable: Boolean? = null
)
