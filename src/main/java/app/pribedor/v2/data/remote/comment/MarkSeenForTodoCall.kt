package app.pribedor.v2.data.remote.comment

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.UserComment
import java.util.UUID
import retrofit2.Response

/**
 * Fits the DefaultApi receiver lambda that the request helper expects.
 */
suspend fun DefaultApi.markSeenForTodoCall(todoId: UUID): Response<List<UserComment>> {
    return commentsTodoTodoIdMarkSeenPost(todoId)
}
