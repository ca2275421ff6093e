package app.pribedor.v2.data.model.todos

import app.pribedor.network.api.model.UserTodoAssignee
import app.pribedor.network.api.model.UserTodoList
import java.util.UUID

data class UserTodoListDetail(
  val list: UserTodoList,
  val count: Int,
  val assignees: Set<UserTodoAssignee>,
  val todoListId: UUID = list.todoListId,
)
