/*
 * Immutable snapshot of search results plus the custom colors used to show them; the view model
 * replaces it with copy() on every update.
 */
package app.pribedor.v2.presentation.search

import app.pribedor.network.api.model.UserCalendarEvent
import app.pribedor.network.api.model.UserTodo
import app.pribedor.network.api.model.UserTodoList
import app.pribedor.v2.data.model.customcolors.CustomColors
import app.pribedor.v2.data.model.customcolors.defaultCustomColors

/**
 * Every field has a default, so a bare SearchViewState() means no results and default colors.
 */
data class SearchViewState(
    val eventResults: List<UserCalendarEvent> = listOf(),
    val todoListResults: List<UserTodoList> = listOf(),
    val todoResults: List<UserTodo> = listOf(),
    val customColors: CustomColors = defaultCustomColors
)
