/*
 * Forwards a feedback message and an optional email address to the feedback service, and returns
 * the service's flow of the result unchanged.
 */
package app.pribedor.v2.data.repository.feedback

import app.pribedor.network.api.model.Success
import app.pribedor.v2.data.remote.feedback.FeedbackService
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class FeedbackRepository @Inject constructor(
    val service: FeedbackService,
) {

    suspend fun submitFeedback(
        emailAddress: String?,
        feedback: String,
    ): Flow<Success> {
        return service.submitFeedback(
            emailAddress = emailAddress,
            feedback = feedback,
        )
    }
}
