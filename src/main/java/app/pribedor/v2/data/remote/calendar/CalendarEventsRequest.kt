/*
 * Keeps a from/to time window and asks the API for the calendar events inside it.
 */
package app.pribedor.v2.data.remote.calendar

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.AllCalendarEvents
import java.time.OffsetDateTime
import retrofit2.Response

internal class CalendarEventsRequest(
    private val from: OffsetDateTime,
    private val to: OffsetDateTime
) {
    /**
     * Passes both bounds unchanged, and the caller receives the raw Retrofit response.
     */
    suspend operator fun invoke(api: DefaultApi): Response<AllCalendarEvents> {
        return api.calendarsEventsGet(from =  from, to = to)
    }
}
