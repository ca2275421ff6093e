/*
 * Deletes one comment by id through the generated API and returns the raw Retrofit response
 * without checking its status.
 */
package app.pribedor.v2.data.remote.comment

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.Success
import java.util.UUID
import retrofit2.Response

suspend fun deleteCommentRequest(api: DefaultApi, commentId: UUID) : Response<Success> {
    return api.commentsCommentIdDelete(commentId)
}
