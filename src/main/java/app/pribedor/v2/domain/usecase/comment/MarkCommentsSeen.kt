package app.pribedor.v2.domain.usecase.comment

import app.pribedor.v2.data.repository.comment.CommentRepository
import app.pribedor.v2.domain.usecase.SimpleUseCase
import java.util.UUID
import javax.inject.Inject

/**
 * Use case for marking all comments for an event or todo as seen.
 */
class MarkCommentsSeen @Inject constructor(
    private val repository: CommentRepository
) : SimpleUseCase<MarkCommentsSeen.Params, Unit>() {

    /**
     * Parameters object for the MarkCommentsSeen use case.
     *
     * @property entityId The UUID of the event or todo to mark comments as seen for
     * @property isEvent Whether to mark comments for an event (true) or todo (false)
     */
    data class Params(
        val entityId: UUID,
        val isEvent: Boolean
    )

    /**
     * Marks all comments for the specified entity as seen.
     *
     * @param params The parameters containing the entity ID and type flag
     */
    override suspend fun execute(params: Params) {
        if (params.isEvent) {
            repository.markSeenForEvent(params.entityId)
        } else {
            repository.markSeenForTodo(params.entityId)
        }
    }
}
