package app.pribedor.v2.presentation.previewstubs

import app.pribedor.network.api.model.UserTodoList
import app.pribedor.network.api.model.UserTodoListType
import java.time.OffsetDateTime
import java.util.UUID

object TodoListStubs {

    /**
     * The id and timestamps are fixed for the life of the process. Both counts are 0 to match the
     * empty currentUserTodos.
     */
    val list = UserTodoList(
        createdAt = OffsetDateTime.now(),
        updatedAt = OffsetDateTime.now(),
        name = "Todo List Stub",
        id = UUID.randomUUID(),
        listType = UserTodoListType.GENERIC,
        todoCount = 0,
        completedTodoCount = 0,
        position = 10,
        isPrivate = false,
        currentUserTodos = emptyList(),
    )

}
