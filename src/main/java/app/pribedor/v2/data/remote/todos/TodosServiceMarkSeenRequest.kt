package app.pribedor.v2.data.remote.todos

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.UserTodo
import java.util.UUID
import retrofit2.Response

/**
 * The nullable return matches the requestFn type taken by markSeenFlow.
 */
internal suspend fun DefaultApi.markSeenRequest(todoId: UUID): Response<UserTodo>? =
    todosMineTodoIdMarkSeenPost(todoId)
