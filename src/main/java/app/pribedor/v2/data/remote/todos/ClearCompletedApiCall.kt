package app.pribedor.v2.data.remote.todos

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.ClearCompletedTodosRequest
import app.pribedor.network.api.model.Success
import app.pribedor.network.api.model.UserTodoAssignee
import java.util.UUID
import retrofit2.Response

suspend fun clearCompletedApiCall(api: DefaultApi, assignees: List<UserTodoAssignee>, todoListId: UUID?): Response<Success> {
        // No status or body check happens here; the caller gets the response unchanged.
        return api.v2TodosClearCompletedPost(ClearCompletedTodosRequest(
            assignees = assignees,
            todoListId = todoListId,
        ))
}
