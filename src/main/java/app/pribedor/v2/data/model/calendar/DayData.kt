package app.pribedor.v2.data.model.calendar

import app.pribedor.network.api.model.User
import app.pribedor.network.api.model.UserCalendarEvent
import app.pribedor.network.api.model.UserTodo
import app.pribedor.v2.data.model.filters.FilterType

data class DayData(
    val events: List<UserCalendarEvent>,
    val todos: List<UserTodo>,
    val user: User,
    val filter: Map<FilterType, Boolean>,
)
