package app.pribedor.v2.presentation.chat.attachment.todolist

import app.pribedor.network.api.model.UserTodoList
import java.util.UUID

/**
 * Keyed by list id so one state serves every list attachment.
 */
data class TodoListAttachmentViewState(
    val todoListMap: Map<UUID, UserTodoList> = mutableMapOf()
)
