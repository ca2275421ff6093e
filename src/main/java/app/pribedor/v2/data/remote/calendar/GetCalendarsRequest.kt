/*
 * Adapts DefaultApi.calendarsMineGet to the requestFn signature GetCalendarsFlow takes, returning
 * the raw Retrofit response.
 */
package app.pribedor.v2.data.remote.calendar

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.UserCalendar

import retrofit2.Response

class GetCalendarsRequest {
    suspend operator fun invoke(api: DefaultApi): Response<List<UserCalendar>> {
        return api.calendarsMineGet()
    }
}
