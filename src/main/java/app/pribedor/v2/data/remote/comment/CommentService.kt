package app.pribedor.v2.data.remote.comment

import app.pribedor.network.api.model.SaveUserComment
import app.pribedor.network.api.model.Success
import app.pribedor.network.api.model.UserComment
import app.pribedor.v2.data.remote.Service
import app.pribedor.v2.data.remote.ServiceHelper
import dagger.Lazy
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

/**
 * The ServiceHelper is injected lazily and passed straight to Service, so this class keeps no
 * state of its own.
 */
class CommentService @Inject constructor(
    helper: Lazy<ServiceHelper>
) : Service(helper) {

    /**
     * withContext covers only the call that builds the Flow; which thread the request itself runs
     * on depends on how performRequestAsFlow builds that Flow.
     */
    suspend fun fetchCommentsForEvent(eventId: UUID): Flow<List<UserComment>> = withContext(Dispatchers.IO) {
        performRequestAsFlow(requestFn = { api -> fetchCommentsForEventRequest(api, eventId) })
    }

    suspend fun fetchCommentsForTodo(todoId: UUID): Flow<List<UserComment>> = withContext(Dispatchers.IO) {
        // Unlike the event variant, this request builder takes the id first and returns a function
        // that is then applied to api.
        performRequestAsFlow(requestFn = { api -> fetchCommentsForTodoRequest(todoId)(api) })
    }

    suspend fun saveEventComment(comment: SaveUserComment): Flow<UserComment> = withContext(Dispatchers.IO) {
        performRequestAsFlow(requestFn = { api -> SaveEventCommentRequest(comment)(api) })
    }

    suspend fun saveTodoComment(comment: SaveUserComment): Flow<UserComment> = withContext(Dispatchers.IO) {
        performRequestAsFlow(requestFn = { api -> SaveTodoCommentCall(comment)(api) })
    }

    suspend fun delete(commentId: UUID): Flow<Success> = withContext(Dispatchers.IO) {
        performRequestAsFlow(requestFn = { api -> deleteCommentRequest(api, commentId) })
    }

    suspend fun markSeenForEvent(eventId: UUID): Flow<List<UserComment>> = withContext(Dispatchers.IO) {
        // The mark-seen calls go directly to api methods rather than through a request builder,
        // and emit the resulting comment list.
        performRequestAsFlow(requestFn = { api -> api.commentsEventEventIdMarkSeenPost(eventId) })
    }

    suspend fun markSeenForTodo(todoId: UUID): Flow<List<UserComment>> = withContext(Dispatchers.IO) {
        performRequestAsFlow(requestFn = { api -> api.markSeenForTodoCall(todoId) })
    }
}
