package app.pribedor.v2.domain.usecase.comment

import app.pribedor.network.api.model.UserComment
import app.pribedor.v2.data.repository.comment.CommentRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * Use case for fetching comments for an event or todo.
 *
 * This use case encapsulates the business logic for retrieving comments
 * for either events or todos from the repository layer.
 */
class GetComments @Inject constructor(
    private val repository: CommentRepository
) : ReturnUseCase<GetComments.Params, List<UserComment>>() {

    /**
     * Parameters object for the GetComments use case.
     *
     * @property entityId The UUID of the event or todo to fetch comments for
     * @property isEvent Whether to fetch comments for an event (true) or todo (false)
     */
    data class Params(
        val entityId: UUID,
        val isEvent: Boolean
    )

    /**
     * Executes the use case to fetch comments for the specified entity.
     *
     * @param params The parameters containing the entity ID and type flag
     * @return A Flow that emits the list of comments for the entity
     */
    override suspend fun execute(params: Params): Flow<List<UserComment>> {
        /**
         * The flag alone picks the lookup. An ID paired with the wrong flag is queried as the
         * other kind, and nothing here checks that they match.
         */
        return if (params.isEvent) {
            // The repository's Flow is returned as is, so its emissions and errors pass straight
            // through.
            repository.fetchCommentsForEvent(params.entityId)
        } else {
            repository.fetchCommentsForTodo(params.entityId)
        }
    }
}
