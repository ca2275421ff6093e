package app.pribedor.v2.data.remote.calendar

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.Success
import app.pribedor.network.api.model.UpdateShareEventDetailsRequest
import java.util.UUID
import retrofit2.Response

suspend fun DefaultApi.shareEventDetailsApiCall(
    shareCalendarIds: List<UUID>,
    hiddenCalendarIds: List<UUID>,
): Response<Success> {
    // shareAll and hideAll are always sent as false; only the two calendar id lists vary.
    val body = UpdateShareEventDetailsRequest(
        shareAll = false,
        hideAll = false,
        sharedCalendarIds = shareCalendarIds,
        hiddenCalendarIds = hiddenCalendarIds,
    )
    return this.calendarsMineShareEventDetailsPost(body)
}
