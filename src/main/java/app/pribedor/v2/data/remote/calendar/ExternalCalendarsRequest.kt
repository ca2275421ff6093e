/*
 * Adapts a calendarsExternalGet call for one connection id into a suspend function of DefaultApi,
 * so it can serve as a flow builder's requestFn.
 */
package app.pribedor.v2.data.remote.calendar

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.ExternalCalendar
import java.util.UUID
import retrofit2.Response

/**
 * Requests the external calendars of a connection
 */
internal class ExternalCalendarsRequest(
    private val connId: UUID?
) {
    suspend operator fun invoke(
        api: DefaultApi
    ): Response<List<ExternalCalendar>> {
        return api.calendarsExternalGet(connId)
    }
}
