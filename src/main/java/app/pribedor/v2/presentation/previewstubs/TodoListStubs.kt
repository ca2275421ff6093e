package app.pribedor.v2.presentation.previewstubs

import app.pribedor.network.api.model.UserTodoList
import app.pribedor.network.api.model.UserTodoListType
import java.time.OffsetDateTime
import java.util.UUID

object TodoListStubs {

    /**
     * The id and timestamps are fixed for the life of the process. Every count is 0, as the list
     * holds no todos.
     */
    val list = UserTodoList(
        createdAt = OffsetDateTime.now(),
        updatedAt = OffsetDateTime.now(),
        name = "Todo List Stub",
        todoListId = UUID.randomUUID(),
        listType = UserTodoListType.GENERIC,
        overdueCount = 0,
        incompleteCount = 0,
        totalCount = 0,
        privateList = false,
        assignees = emptyList(),
    )

}
