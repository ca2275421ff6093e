package app.pribedor.v2.domain.usecase.comment

import app.pribedor.v2.data.repository.comment.CommentRepository
import app.pribedor.v2.domain.usecase.SimpleUseCase
import java.util.UUID
import javax.inject.Inject

/**
 * Use case for deleting a comment by its ID.
 */
class DeleteComment @Inject constructor(
    private val repository: CommentRepository
) : SimpleUseCase<UUID, Unit>() {
    
    /**
     * Deletes a comment by its ID.
     *
     * @param params The UUID of the comment to delete
     */
    override suspend fun execute(params: UUID) {
        // The ID goes to the repository unchanged. This use case adds no existence or ownership
        // check of its own.
        repository.delete(params)
    }
}
