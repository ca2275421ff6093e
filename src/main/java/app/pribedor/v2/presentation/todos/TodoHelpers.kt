package app.pribedor.v2.presentation.todos

import app.pribedor.network.api.model.CalendarEventAlertReminder
import app.pribedor.network.api.model.DurationUnit
import app.pribedor.network.api.model.Todo
import app.pribedor.network.api.model.UserTodoAssignee

import java.util.UUID

object TodoHelpers {

    fun emptyTodo(name: String? = null, assignee: UserTodoAssignee? = null): Todo {
        return Todo(
            id = UUID.randomUUID(),
            name = name ?: "",
            assignee = assignee ?: UserTodoAssignee.USER,
            done = false,
            shared = false,
            linkedResources = emptyList(),
            alert = listOf(
                CalendarEventAlertReminder(
                    time = 10,
                    unit = DurationUnit.MINUTE,
                )
            ),
            editable = true,
            deletable = false,
        )
    }
}
