/*
 * Holds a SaveUserComment; invoking it posts the comment via DefaultApi.commentsEventSavePost and
 * returns the raw Response, matching SaveEventCommentFlow's requestFn type.
 */
package app.pribedor.v2.data.remote.comment

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.SaveUserComment
import app.pribedor.network.api.model.UserComment
import retrofit2.Response

internal class SaveEventCommentRequest(
    private val comment: SaveUserComment,
) : suspend (DefaultApi) -> Response<UserComment> {
    override suspend fun invoke(api: DefaultApi): Response<UserComment> {
        return api.commentsEventSavePost(comment)
    }
}
