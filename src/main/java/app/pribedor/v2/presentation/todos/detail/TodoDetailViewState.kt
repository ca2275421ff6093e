package app.pribedor.v2.presentation.todos.detail

import app.pribedor.network.api.model.User
import app.pribedor.network.api.model.UserComment
import app.pribedor.network.api.model.UserTodo
import app.pribedor.network.api.model.UserTodoList
import app.pribedor.v2.data.model.customcolors.CustomColors
import app.pribedor.v2.data.model.customcolors.getDefaultCustomColors
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneOffset

/**
 * seenStartDate defaults to the Unix epoch in UTC, so it sorts before any later timestamp, and
 * isNetworkAvailable starts as false.
 */
data class TodoDetailViewState(
    val todo: UserTodo? = null,
    val user: User? = null,
    val list: UserTodoList? = null,
    val isNetworkAvailable: Boolean = false,
    val customColors: CustomColors = getDefaultCustomColors(),
    val comments: List<UserComment> = emptyList(),
    val seenStartDate: OffsetDateTime = OffsetDateTime.ofInstant(Instant.EPOCH, ZoneOffset.UTC)
)
