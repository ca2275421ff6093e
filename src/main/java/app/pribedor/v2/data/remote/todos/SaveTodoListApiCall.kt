package app.pribedor.v2.data.remote.todos

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.TodoList
import app.pribedor.network.api.model.UserTodoList
import retrofit2.Response

/**
 * Returns the raw Retrofit Response; status and body are not checked here.
 */
internal suspend fun saveTodoListApiCall(
    api: DefaultApi,
    todoList: TodoList,
): Response<UserTodoList> = api.v2TodoListsSavePost(todoList)
