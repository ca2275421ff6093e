/*
 * Immutable screen state for quick add. The list, categories and items stay null until supplied,
 * and network availability starts as true.
 */
package app.pribedor.v2.presentation.todos.quickadd

import app.pribedor.network.api.model.UserItem
import app.pribedor.network.api.model.UserItemCategory
import app.pribedor.network.api.model.UserTodoList

data class QuickAddTodoViewState(
    val list: UserTodoList? = null,
    val itemCategories: List<UserItemCategory>? = null,
    val items: List<UserItem>? = null,
    val isNetworkAvailable: Boolean = true
)
