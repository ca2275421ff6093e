package app.pribedor.v2.data.remote.todos

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.UserTodo
import java.util.UUID
import retrofit2.Response

internal suspend fun DefaultApi.todosServiceFetchTodoApiCall(id: UUID): Response<UserTodo> = todosMineTodoIdGet(id)
