package app.pribedor.v2.presentation.todos.entries

import app.pribedor.network.api.model.User
import app.pribedor.network.api.model.UserTodoList
import app.pribedor.v2.data.model.customcolors.CustomColors
import app.pribedor.v2.data.model.customcolors.defaultCustomColors
import app.pribedor.v2.data.model.todos.UserTodoBucket
import app.pribedor.v2.data.model.todos.UserTodoBucketItems
import app.pribedor.v2.data.model.todos.UserTodoListDetail

import java.util.UUID

data class TodosViewState(
    val bucketedTodos: Map<UserTodoBucket, UserTodoBucketItems>? = null,
    val todoListId: UUID? = null,
    val user: User? = null,
    val list: UserTodoList? = null,
    val listDetails: List<UserTodoListDetail>? = null,
    val isNetworkAvailable: Boolean = true,
    val customColors: CustomColors = defaultCustomColors,
)
