package app.pribedor.v2.ext

import app.pribedor.network.api.model.TodoList
import app.pribedor.network.api.model.UserTodoList

import java.time.OffsetDateTime

fun TodoList.toUserTodoList(): UserTodoList {
    // The three numeric fields start at zero, and both timestamps are the conversion time.
    return UserTodoList(
        name,
        privateList,
        todoListId,
        listType,
        0,
        0,
        0,
        OffsetDateTime.now(),
        OffsetDateTime.now(),
        listOf()
    )
}
