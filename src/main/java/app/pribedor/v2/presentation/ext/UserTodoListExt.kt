package app.pribedor.v2.presentation.ext

import app.pribedor.network.api.model.TodoList
import app.pribedor.network.api.model.UserTodoList

fun UserTodoList.toTodoList() = TodoList(
    name = this.name,
    privateList = this.privateList,
    todoListId = this.todoListId,
    listType = this.listType
)
