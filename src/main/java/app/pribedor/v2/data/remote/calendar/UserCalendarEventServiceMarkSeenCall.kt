/*
 * Builds the call that posts a mark-seen request for one calendar event id through the generated
 * API client.
 */
package app.pribedor.v2.data.remote.calendar

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.UserCalendarEvent
import java.util.UUID
import retrofit2.Response

internal class UserCalendarEventServiceMarkSeenCall(
    private val eventId: UUID
) {
    suspend operator fun invoke(api: DefaultApi): Response<UserCalendarEvent> = api.calendarsEventsEventIdMarkSeenPost(eventId)
}
