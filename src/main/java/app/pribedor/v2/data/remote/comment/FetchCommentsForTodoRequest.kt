package app.pribedor.v2.data.remote.comment

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.UserComment
import java.util.UUID
import retrofit2.Response

/**
 * Nothing is sent until the lambda is invoked, and each invocation makes a new call.
 */
internal fun fetchCommentsForTodoRequest(todoId: UUID): suspend (DefaultApi) -> Response<List<UserComment>> =
    { api ->
        api.commentsTodoTodoIdGet(todoId)
    }
