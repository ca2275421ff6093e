package app.pribedor.v2.data.model.todos

data class UserTodoBucketItems(
  val todos: List<UserTodoWithType>,
  val listDetails: List<UserTodoListDetail>,
)
