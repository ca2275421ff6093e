package app.pribedor.v2.data.remote.calendar

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.UserCalendarWithEvents
import java.time.OffsetDateTime
import retrofit2.Response

/**
 * Passes the from–to range straight through to calendarsMinePribedorGet, unchanged.
 */
private suspend fun DefaultApi.upcomingPribedorEventsApiCall(
    from: OffsetDateTime,
    to: OffsetDateTime,
): Response<UserCalendarWithEvents> =
    calendarsMinePribedorGet(
        from,
        to,
    )
