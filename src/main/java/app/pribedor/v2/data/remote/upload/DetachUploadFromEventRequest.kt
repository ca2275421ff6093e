/*
 * Detaches an upload from a calendar event through a DELETE call, shaped to serve as a requestFn
 * argument.
 */
package app.pribedor.v2.data.remote.upload

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.UserCalendarEvent
import java.util.UUID
import retrofit2.Response

suspend fun DefaultApi.detachUploadFromEventRequest(eventId: UUID, uploadId: UUID): Response<UserCalendarEvent> =
    calendarsEventsEventIdUploadIdDetachDelete(eventId, uploadId)
