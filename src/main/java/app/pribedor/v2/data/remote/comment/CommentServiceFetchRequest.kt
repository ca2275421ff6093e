/*
 * Fetches the comments of one event by id through the generated API and returns the raw Retrofit
 * response unchanged.
 */
package app.pribedor.v2.data.remote.comment

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.UserComment
import java.util.UUID
import retrofit2.Response

suspend fun fetchCommentsForEventRequest(api: DefaultApi, eventId: UUID) : Response<List<UserComment>> {
    return api.commentsEventEventIdGet(eventId)
}
