/*
 * Builds the request lambda that deletes one calendar event by its id, in the shape
 * deleteEventFlow expects for requestFn.
 */
package app.pribedor.v2.data.remote.calendar

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.Success
import java.util.UUID
import retrofit2.Response

fun deleteEventRequest(eventId: UUID): suspend DefaultApi.() -> Response<Success> = {
    calendarsEventsEventIdDelete(
        eventId = eventId,
    )
}
