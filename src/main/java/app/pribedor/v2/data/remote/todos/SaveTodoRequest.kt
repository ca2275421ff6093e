package app.pribedor.v2.data.remote.todos

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.Todo
import app.pribedor.network.api.model.UserTodo
import retrofit2.Response

internal class SaveTodoRequest(
    private val todo: Todo
) : suspend (DefaultApi) -> Response<UserTodo> {
    override suspend fun invoke(api: DefaultApi): Response<UserTodo> {
        return api.v2TodosSavePost(todo)
    }
}
