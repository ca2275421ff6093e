package app.pribedor.v2.data.model.todos

import app.pribedor.network.api.model.UserTodo

data class UserTodoWithType(
  val todo: UserTodo,
  val type: UserTodoBucketType,
)
