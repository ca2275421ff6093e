package app.pribedor.v2.presentation.todos.lists

import app.pribedor.v2.data.model.customcolors.CustomColors
import app.pribedor.v2.data.model.customcolors.defaultCustomColors
import app.pribedor.v2.data.model.todos.UserTodoListDetail

/**
 * listDetails is null until a list arrives; colors start at defaults.
 */
data class TodoListsViewState(
    val listDetails: List<UserTodoListDetail>? = null,
    val customColors: CustomColors = defaultCustomColors
)
