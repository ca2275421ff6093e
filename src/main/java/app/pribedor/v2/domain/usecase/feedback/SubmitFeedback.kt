/*
 * Submits user feedback through the feedback repository as a use case that takes Params and
 * returns a flow of Unit.
 */
package app.pribedor.v2.domain.usecase.feedback

import app.pribedor.v2.data.repository.feedback.FeedbackRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class SubmitFeedback @Inject constructor(
    internal val repository: FeedbackRepository
) : ReturnUseCase<SubmitFeedback.Params, Unit>() {
    data class Params(
        val emailAddress: String?,
        val feedback: String,
    )

    /**
     * Each value the repository flow emits is mapped to Unit, so callers learn only that a step
     * finished, not its payload.
     */
    override suspend fun execute(params: Params): Flow<Unit> =
        repository.submitFeedback(
            emailAddress = params.emailAddress,
            feedback = params.feedback,
        ).map { Unit }
}
