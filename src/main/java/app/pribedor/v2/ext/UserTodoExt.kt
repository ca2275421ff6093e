package app.pribedor.v2.ext

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import app.pribedor.R
import app.pribedor.network.api.model.Todo
import app.pribedor.network.api.model.User
import app.pribedor.network.api.model.UserTodo
import app.pribedor.network.api.model.UserTodoAssignee
import app.pribedor.v2.data.model.user.partnerReference

fun UserTodo.toTodo() = Todo(
    todoId = todoId,
    todoListId = todoListId,
    privateTodo = privateTodo,
    name = name,
    notes = notes,
    assignee = assignee,
    completed = completed,
    recurringRule = recurringRule,
    dueAt = dueAt,
    recurringTodoOwnerId = recurringTodoOwnerId,
    alertReminders = alertReminders,
    attachmentUploadIds = attachmentUploadIds,
    seen = seen,
    seenByPartner = seenByPartner,
)

@Composable
fun UserTodo.assigneeTitle(user: User): String {
   // Must stay exhaustive over UserTodoAssignee, since the when is used as a value with no else
   // branch.
   return when (assignee) {
        UserTodoAssignee.USER -> stringResource(R.string.me)
        UserTodoAssignee.PARTNER -> user.partnerReference()
        UserTodoAssignee.BOTH -> stringResource(R.string.us)
    }
}
