/*
 * Packages a calendar-event lookup by id as a callable that runs against a supplied DefaultApi and
 * returns Retrofit's raw response.
 */
package app.pribedor.v2.data.remote.calendar

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.UserCalendarEvent
import java.util.UUID
import retrofit2.Response

internal class GetEventApiCall(val eventId: UUID) {
  suspend operator fun invoke(api: DefaultApi): Response<UserCalendarEvent> = api.calendarsEventsEventIdGet(eventId)
}
