/*
 * Packs device and external calendars into one AddCalendarsRequest, posts it and returns the raw
 * Retrofit Response. With api left open, it fits the requestFn shape that addCalendarsFlow
 * accepts.
 */
package app.pribedor.v2.data.remote.calendar

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.AddCalendarsRequest
import app.pribedor.network.api.model.AddExternalCalendarRequest
import app.pribedor.network.api.model.Calendar
import app.pribedor.network.api.model.Success
import retrofit2.Response

internal suspend fun postCalendars(
    api: DefaultApi,
    deviceCalendars: List<Calendar>,
    externalCalendars: List<AddExternalCalendarRequest>,
): Response<Success> = api.v2CalendarsMineAddPost(
    AddCalendarsRequest(deviceCalendars, externalCalendars)
)
