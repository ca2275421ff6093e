/*
 * Keeps one in-memory list of user comments in sync with results from CommentService and exposes
 * it read-only through commentsFlow(). Fetch and save methods return the service flow with a map
 * step that updates the cache as each item passes through. Delete and mark-seen methods collect
 * the service flow themselves and update the cache on each emission.
 */
package app.pribedor.v2.data.repository.comment

import app.pribedor.network.api.model.SaveUserComment
import app.pribedor.network.api.model.UserComment
import app.pribedor.v2.data.remote.comment.CommentService
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map

class CommentRepository @Inject constructor(private val service: CommentService) {
    private val commentsFlow = MutableStateFlow<List<UserComment>>(emptyList())

    fun commentsFlow(): Flow<List<UserComment>> {
        return commentsFlow.asStateFlow()
    }

    /**
     * The cache changes only when the caller collects the returned flow. Example: cache
     * [A(event1), B(event2)] with fetch of event1 returning [C] gives [B, C].
     */
    suspend fun fetchCommentsForEvent(eventId: UUID): Flow<List<UserComment>> {
        return service.fetchCommentsForEvent(eventId).map { comments ->
            val otherComments = commentsFlow.value.filter { comment -> comment.entityId != eventId }

            commentsFlow.emit(otherComments + comments)

            comments
        }
    }

    suspend fun fetchCommentsForTodo(todoId: UUID): Flow<List<UserComment>> {
        return service.fetchCommentsForTodo(todoId).map { comments ->
            val otherComments = commentsFlow.value.filter { comment -> comment.entityId != todoId }

            commentsFlow.emit(otherComments + comments)

            comments
        }
    }

    /**
     * A comment with the same commentId is replaced, and the saved one moves to the end of the
     * list.
     */
    suspend fun saveEventComment(comment: SaveUserComment): Flow<UserComment> {
        return service.saveEventComment(comment).map { savedComment ->
            val otherComments =
                commentsFlow.value.filter { comment -> comment.commentId != savedComment.commentId }

            commentsFlow.emit(otherComments + savedComment)

            savedComment
        }
    }

    suspend fun saveTodoComment(comment: SaveUserComment): Flow<UserComment> {
        return service.saveTodoComment(comment).map { savedComment ->
            val otherComments =
                commentsFlow.value.filter { comment -> comment.commentId != savedComment.commentId }

            commentsFlow.emit(otherComments + savedComment)

            savedComment
        }
    }

    /**
     * Suspends until the service flow completes, and removes the comment on each emission, so a
     * flow that emits nothing leaves the cache unchanged.
     */
    suspend fun delete(commentId: UUID) {
        return service.delete(commentId).collect {
            commentsFlow.emit(commentsFlow.value.filter { comment -> comment.commentId != commentId })
        }
    }

    /**
     * Returned comments replace cached ones by commentId, and any returned comment that is not
     * cached yet is added.
     */
    suspend fun markSeenForEvent(eventId: UUID) {
        return service.markSeenForEvent(eventId).collect { markedComments ->
            val otherComments =
                commentsFlow.value.filterNot { comment ->
                    markedComments.any {
                        it.commentId == comment.commentId
                    }
                }

            commentsFlow.emit(otherComments + markedComments)
        }
    }

    suspend fun markSeenForTodo(todoId: UUID) {
        return service.markSeenForTodo(todoId).collect { markedComments ->
            val otherComments =
                commentsFlow.value.filterNot { comment ->
                    markedComments.any {
                        it.commentId == comment.commentId
                    }
                }

            commentsFlow.emit(otherComments + markedComments)
        }
    }
}
