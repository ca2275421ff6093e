/*
 * Sends the given calendar events to the API's save endpoint, returning the raw Retrofit response
 * for a caller to run.
 */
package app.pribedor.v2.data.remote.calendar

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.CalendarEvent
import app.pribedor.network.api.model.Success
import retrofit2.Response

internal class SaveEventsApiCall(private val events: List<CalendarEvent>) : suspend (DefaultApi) -> Response<Success> {

    /**
     * Runs only when invoked with an API instance.
     */
    override suspend fun invoke(api: DefaultApi): Response<Success> =
        api.v2CalendarEventsSavePost(events)
}
