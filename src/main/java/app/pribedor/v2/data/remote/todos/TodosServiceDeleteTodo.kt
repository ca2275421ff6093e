package app.pribedor.v2.data.remote.todos

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.Success
import java.util.UUID
import retrofit2.Response

/**
 * Returns the raw Retrofit response without checking its status code.
 */
internal suspend fun DefaultApi.deleteTodoRequest(
    todoId: UUID,
): Response<Success> {
    return todosMineTodoIdDelete(todoId)
}
