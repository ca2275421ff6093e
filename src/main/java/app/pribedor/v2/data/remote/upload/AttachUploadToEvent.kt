/*
 * Wraps an upload id in an attach request and posts it against a calendar event, returning the
 * unparsed Retrofit response.
 */
package app.pribedor.v2.data.remote.upload

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.AttachUploadRequest
import app.pribedor.network.api.model.UserCalendarEvent
import java.util.UUID
import retrofit2.Response

internal suspend fun DefaultApi.attachUploadToEvent(
    eventId: UUID,
    uploadId: UUID,
): Response<UserCalendarEvent> {
    // The caller gets the Response as-is and must check its status and body itself.
    return calendarsEventsEventIdAttachPost(
        eventId = eventId,
        attachUploadRequest = AttachUploadRequest(uploadId = uploadId),
    )
}
