package app.pribedor.v2.presentation.previewstubs

import app.pribedor.network.api.model.UserTodo
import app.pribedor.network.api.model.UserTodoAssignee
import app.pribedor.network.api.model.UserTodoList
import app.pribedor.network.api.model.UserTodoListType
import java.time.OffsetDateTime
import java.util.UUID

object TodoStubs {

    val myTodo = UserTodo(
        id = UUID.randomUUID(),
        text = "Take out the rubbish",
        assignee = UserTodoAssignee.USER,
        isCompleted = false,
        isSnoozed = false,
        attachments = emptyList(),
        createdAt = OffsetDateTime.now(),
        updatedAt = OffsetDateTime.now(),
        isPrivate = false,
        isRecurring = false,
        userId = UUID.randomUUID(),
        remindBefore = emptyList(),
        isAllDay = false,
        hasReminder = false,
    )

    val partnersTodo = myTodo.copy(
        id = UUID.randomUUID(),
        text = "Get WOF",
        assignee = UserTodoAssignee.PARTNER,
        createdAt = OffsetDateTime.now(),
        updatedAt = OffsetDateTime.now(),
        userId = UUID.randomUUID(),
    )

    /**
     * Only text, assignee, ids and timestamps differ from myTodo.
     */
    val sharedTodo = myTodo.copy(
        id = UUID.randomUUID(),
        text = "Groceries",
        assignee = UserTodoAssignee.BOTH,
        createdAt = OffsetDateTime.now(),
        updatedAt = OffsetDateTime.now(),
        userId = UUID.randomUUID(),
    )

    val myTodoList = UserTodoList(
        createdAt = OffsetDateTime.now(),
        updatedAt = OffsetDateTime.now(),
        name = "House Chores",
        id = UUID.randomUUID(),
        listType = UserTodoListType.GENERIC,
        todoCount = 0,
        completedTodoCount = 0,
        position = 0,
        isPrivate = false,
        currentUserTodos = emptyList(),
    )

    /**
     * A new id is set because copy would otherwise reuse myTodoList's id.
     */
    val myPrivateTodoList = myTodoList.copy(
        id = UUID.randomUUID(),
        name = "Gift Ideas",
        isPrivate = true,
    )

    val myGroceryList = myTodoList.copy(
        id = UUID.randomUUID(),
        name = "Groceries",
        listType = UserTodoListType.GROCERY,
    )

}
