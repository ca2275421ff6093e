package app.pribedor.v2.domain.usecase.comment

import app.pribedor.network.api.model.SaveUserComment
import app.pribedor.network.api.model.UserComment
import app.pribedor.v2.data.repository.comment.CommentRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * Use case for saving a comment to an event or todo.
 *
 * This use case encapsulates the business logic for saving
 * comments on events or todos through the repository layer.
 */
class SaveComment @Inject constructor(
    private val repository: CommentRepository
) : ReturnUseCase<SaveComment.Params, UserComment>() {

    /**
     * Parameters object for the SaveComment use case.
     *
     * @property commentId The UUID of the comment to save
     * @property entityId The UUID of the event or todo the comment belongs to
     * @property content The text content of the comment
     * @property isEvent Whether the comment belongs to an event (true) or todo (false)
     * @property recurringEntityId Optional UUID of the recurring entity
     */
    data class Params(
        val commentId: UUID,
        val entityId: UUID,
        val content: String,
        val isEvent: Boolean,
        val recurringEntityId: UUID? = null
    )

    /**
     * Executes the use case to save a comment to the specified entity.
     *
     * @param params The parameters containing comment data
     * @return A Flow that emits the saved comment
     */
    override suspend fun execute(params: Params): Flow<UserComment> {
        /**
         * The arguments are positional, so their order must follow SaveUserComment's constructor.
         * Three are UUIDs, so swapping commentId and entityId would still compile.
         * recurringEntityId may be null and is passed through unchanged.
         */
        val comment = SaveUserComment(
            params.commentId,
            params.entityId,
            params.content,
            params.recurringEntityId
        )
        /**
         * isEvent is not stored in SaveUserComment. It only chooses which repository call receives
         * the same payload.
         */
        return if (params.isEvent) {
            repository.saveEventComment(comment)
        } else {
            repository.saveTodoComment(comment)
        }
    }
}
