/*
 * Forwards to the API's key-dates calendar events endpoint and returns its raw Retrofit response.
 */
package app.pribedor.v2.data.remote.calendar

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.UserCalendarEvent
import retrofit2.Response

internal suspend fun keyDatesApiCall(api: DefaultApi): Response<List<UserCalendarEvent>> {
    return api.calendarsEventsKeyDatesGet()
}
