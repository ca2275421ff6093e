package app.pribedor.v2.presentation.chat

import app.pribedor.network.api.model.User
import app.pribedor.network.api.model.UserCalendar
import app.pribedor.network.api.model.UserCalendarEvent
import app.pribedor.network.api.model.UserCategory
import app.pribedor.network.api.model.UserTodo
import app.pribedor.network.api.model.UserTodoList
import app.pribedor.v2.data.model.customcolors.CustomColors
import app.pribedor.v2.data.model.customcolors.getDefaultCustomColors
import app.pribedor.v2.data.model.timezone.TimezoneLocationData

import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.User as StreamUser

/**
 * All properties are val, so any change means building a new instance, for example with copy().
 */
data class ChatScreenViewState(
    val user: User? = null,
    val channel: Channel? = null,
    val todo: UserTodo? = null,
    val todoList: UserTodoList? = null,
    val event: UserCalendarEvent? = null,
    val calendar: UserCalendar? = null,
    val timezoneLocation: TimezoneLocationData? = null,
    val category: UserCategory? = null,
    val chatUser: StreamUser? = null,
    val customColors: CustomColors = getDefaultCustomColors(),
)
