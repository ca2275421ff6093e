package app.pribedor.v2.data.remote.comment

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.SaveUserComment
import app.pribedor.network.api.model.UserComment
import retrofit2.Response

/**
 * Implements the function type so it can be passed directly as a requestFn.
 */
internal class SaveTodoCommentCall(
    private val comment: SaveUserComment,
) : suspend (DefaultApi) -> Response<UserComment> {

    override suspend fun invoke(api: DefaultApi): Response<UserComment> =
        api.commentsTodoSavePost(comment)
}
