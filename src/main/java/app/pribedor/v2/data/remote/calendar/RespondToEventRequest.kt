/*
 * Sends the accept-or-decline choice for one calendar event by passing the choice's value and the
 * event id to the generated API call, and returns the raw Retrofit response.
 */
package app.pribedor.v2.data.remote.calendar

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.CalendarEventAcceptDecline
import app.pribedor.network.api.model.UserCalendarEvent
import java.util.UUID
import retrofit2.Response

internal suspend fun DefaultApi.respondToEventRequest(
    acceptDecline: CalendarEventAcceptDecline,
    eventId: UUID
): Response<UserCalendarEvent> =
    this.calendarsEventsEventIdInvitesJsonAcceptOrDeclineGet(
        acceptDecline.value,
        eventId
    )
