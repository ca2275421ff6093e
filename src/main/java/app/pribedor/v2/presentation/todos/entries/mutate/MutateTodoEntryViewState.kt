package app.pribedor.v2.presentation.todos.entries.mutate

import app.pribedor.network.api.model.Todo
import app.pribedor.network.api.model.User
import app.pribedor.network.api.model.UserItem
import app.pribedor.network.api.model.UserItemCategory
import app.pribedor.network.api.model.UserTodo
import app.pribedor.network.api.model.UserTodoList

/**
 * Every field has a default, so a state exists before anything loads; a null list stays distinct
 * from an empty one.
 */
data class MutateTodoEntryViewState(
    val existingTodo: UserTodo? = null,
    val mutatingTodo: Todo? = null,
    val user: User? = null,
    val lists: List<UserTodoList>? = null,
    val itemCategories: List<UserItemCategory>? = null,
    val items: List<UserItem>? = null,
    val hasSeenAppReviewPrompt: Boolean = false,
)
