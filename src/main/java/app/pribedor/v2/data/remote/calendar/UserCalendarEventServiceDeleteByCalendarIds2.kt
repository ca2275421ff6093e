/*
 * Forwards the calendar id list unchanged to the generated API's delete-by-calendar POST and
 * returns its raw Retrofit response.
 */
package app.pribedor.v2.data.remote.calendar

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.Success
import retrofit2.Response
import java.util.UUID

internal suspend fun DefaultApi.UserCalendarEventServiceDeleteByCalendarIds2(calendarIds: List<UUID>): Response<Success> =
    v2CalendarEventsDeleteByCalendarPost(calendarIds)
