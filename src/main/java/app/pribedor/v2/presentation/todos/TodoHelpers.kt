package app.pribedor.v2.presentation.todos

import app.pribedor.network.api.model.CalendarEventAlertReminder
import app.pribedor.network.api.model.DurationUnit
import app.pribedor.network.api.model.Todo
import app.pribedor.network.api.model.UserTodoAssignee

import java.util.UUID

object TodoHelpers {

    /**
     * A null name becomes an empty string and a null assignee becomes USER, so callers may pass
     * either argument or neither.
     */
    fun emptyTodo(name: String? = null, assignee: UserTodoAssignee? = null): Todo {
        return Todo(
            todoId = UUID.randomUUID(),
            name = name ?: "",
            assignee = assignee ?: UserTodoAssignee.USER,
            completed = false,
            privateTodo = false,
            attachmentUploadIds = emptyList(),
            alertReminders = listOf(
                CalendarEventAlertReminder(
                    value = 10,
                    unit = DurationUnit.MINUTE,
                )
            ),
        )
    }
}
