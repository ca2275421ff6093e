package app.pribedor.v2.data.remote.upload

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.UserTodo
import java.util.UUID
import retrofit2.Response

internal class DetachTodoApiCall @JvmOverloads constructor(
    private val todoId: UUID,
    private val uploadId: UUID,
) {
    /**
     * Has the same shape as DetachFlowSource's requestFn, so it can serve as that request.
     */
    suspend operator fun invoke(api: DefaultApi): Response<UserTodo> {
        return api.todosMineTodoIdUploadIdDetachDelete(todoId, uploadId)
    }
}
