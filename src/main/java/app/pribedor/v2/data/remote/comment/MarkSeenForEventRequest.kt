/*
 * Marks an event's comments as seen and emits the returned comment list once, through the shared
 * flow.
 */
package app.pribedor.v2.data.remote.comment

import app.pribedor.network.api.model.UserComment
import java.util.UUID
import kotlinx.coroutines.flow.Flow

suspend fun CommentService.markSeenForEvent(
    eventId: UUID,
): Flow<List<UserComment>> = performRequestAsFlow { api ->
    api.commentsEventEventIdMarkSeenPost(eventId)
}
