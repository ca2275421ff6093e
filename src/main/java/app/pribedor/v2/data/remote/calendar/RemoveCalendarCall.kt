/*
 * Issues the API delete call for a calendar id and hands back the raw Retrofit response unchanged.
 */
package app.pribedor.v2.data.remote.calendar

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.Success
import java.util.UUID
import retrofit2.Response

internal suspend fun removeCalendarCall(defaultApi: DefaultApi, calendarId: UUID): Response<Success> {
    return defaultApi.calendarsMineCalendarIdDelete(calendarId)
}
