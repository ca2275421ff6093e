package app.pribedor.v2.presentation.previewstubs

import app.pribedor.network.api.model.UserTodo
import app.pribedor.network.api.model.UserTodoAssignee
import app.pribedor.network.api.model.UserTodoList
import app.pribedor.network.api.model.UserTodoListType
import java.time.OffsetDateTime
import java.util.UUID

object TodoStubs {

    val myTodo = UserTodo(
        todoId = UUID.randomUUID(),
        name = "Take out the rubbish",
        assignee = UserTodoAssignee.USER,
        completed = false,
        privateTodo = false,
        attachmentUploadIds = emptyList(),
        createdAt = OffsetDateTime.now(),
        updatedAt = OffsetDateTime.now(),
        todoListPrivate = false,
        generated = false,
        createdByUserId = UUID.randomUUID(),
        attachments = emptyList(),
    )

    val partnersTodo = myTodo.copy(
        todoId = UUID.randomUUID(),
        name = "Get WOF",
        assignee = UserTodoAssignee.PARTNER,
        createdAt = OffsetDateTime.now(),
        updatedAt = OffsetDateTime.now(),
        createdByUserId = UUID.randomUUID(),
    )

    /**
     * Only name, assignee, ids and timestamps differ from myTodo.
     */
    val sharedTodo = myTodo.copy(
        todoId = UUID.randomUUID(),
        name = "Groceries",
        assignee = UserTodoAssignee.BOTH,
        createdAt = OffsetDateTime.now(),
        updatedAt = OffsetDateTime.now(),
        createdByUserId = UUID.randomUUID(),
    )

    /**
     * Every count is 0 and assignees is empty, and both copies below inherit those values.
     */
    val myTodoList = UserTodoList(
        createdAt = OffsetDateTime.now(),
        updatedAt = OffsetDateTime.now(),
        name = "House Chores",
        todoListId = UUID.randomUUID(),
        listType = UserTodoListType.GENERIC,
        overdueCount = 0,
        incompleteCount = 0,
        totalCount = 0,
        privateList = false,
        assignees = emptyList(),
    )

    /**
     * A new todoListId is set because copy would otherwise reuse myTodoList's id.
     */
    val myPrivateTodoList = myTodoList.copy(
        todoListId = UUID.randomUUID(),
        name = "Gift Ideas",
        privateList = true,
    )

    /**
     * Only the id, name and the GROCERY type change; privateList stays false from myTodoList.
     */
    val myGroceryList = myTodoList.copy(
        todoListId = UUID.randomUUID(),
        name = "Groceries",
        listType = UserTodoListType.GROCERY,
    )

}
