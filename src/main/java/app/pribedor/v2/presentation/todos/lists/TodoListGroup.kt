package app.pribedor.v2.presentation.todos.lists

import androidx.annotation.StringRes

import app.pribedor.network.api.model.UserTodoListType

/**
 * Pairs a section title string resource with the list type it groups.
 */
data class TodoListGroup(
    @StringRes val titleId: Int,
    val type: UserTodoListType
)
