package app.pribedor.v2.ext

import app.pribedor.network.api.model.Todo
import app.pribedor.network.api.model.UserTodo

import java.time.OffsetDateTime
import java.util.UUID

fun Todo.toUserTodo(userId: UUID): UserTodo {
    // Both timestamps are the conversion time, and the copy is marked seen by this user and unseen
    // by the partner.
    return UserTodo(
        todoId,
        name,
        assignee,
        completed,
        privateTodo,
        attachmentUploadIds,
        OffsetDateTime.now(),
        OffsetDateTime.now(),
        false,
        false,
        userId,
        emptyList(),
        todoListId,
        notes,
        recurringRule,
        dueAt,
        recurringTodoOwnerId,
        alertReminders = alertReminders,
        seen = true,
        seenByPartner = false,
    )
}
