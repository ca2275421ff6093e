/*
 * Holds the ids for one delete call. Each external event id becomes a request with the same
 * calendar id, and the list goes out in a single POST, sent empty when there are no ids.
 */
package app.pribedor.v2.data.remote.calendar

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.CalendarEventDeleteRequest
import app.pribedor.network.api.model.Success
import java.util.UUID
import retrofit2.Response

internal class DeleteEventsRequest(
    private val externalEventIds: List<String>,
    private val calendarId: UUID,
) {

    suspend fun DefaultApi.invoke(): Response<Success> {
        val requests = externalEventIds.map { CalendarEventDeleteRequest(calendarId, it) }
        return v2CalendarEventsDeletePost(requests)
    }
}
