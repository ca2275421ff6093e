package app.pribedor.v2.data.remote.upload

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.AttachUploadRequest
import app.pribedor.network.api.model.UserTodo
import java.util.UUID
import retrofit2.Response

internal suspend fun DefaultApi.attachUploadToTodo(
    todoId: UUID,
    uploadId: UUID,
): Response<UserTodo> {
    // Same request body as the event variant. Only the path and the returned model differ, so
    // callers check the status themselves.
    return todosMineTodoIdAttachPost(
        todoId = todoId,
        attachUploadRequest = AttachUploadRequest(uploadId = uploadId),
    )
}
