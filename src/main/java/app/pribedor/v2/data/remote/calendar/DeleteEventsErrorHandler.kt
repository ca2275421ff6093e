/*
 * Turns a failure of the delete-events flow into a fallback result or a rethrown error. If there
 * is a request id and no response code was recorded, or the code was 502, it emits the stored
 * offline response if one exists and swallows the error. Otherwise it reports an API error event
 * and rethrows. The reference cells are shared with the request body, so the handler reads
 * whatever code, url and token-failure flag the body recorded before failing.
 */
package app.pribedor.v2.data.remote.calendar

import app.pribedor.network.CUPNotSignedInException
import app.pribedor.network.api.model.AnalyticEvent
import app.pribedor.network.api.model.Success
import app.pribedor.v2.data.remote.Service
import app.pribedor.v2.domain.usecase.analytics.TrackEvent
import app.pribedor.v2.domain.usecase.offline.GetOfflineResponseByRequest
import com.google.gson.reflect.TypeToken
import java.net.HttpURLConnection
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull

internal class DeleteEventsErrorHandler(
    private val requestId: String?,
    private val respCode: Ref.ObjectRef<Int?>,
    private val service: Service,
    private val url: Ref.ObjectRef<String?>,
    private val traceId: String,
    private val requiresAuth: Boolean,
    private val ensuredTokenFailed: Ref.BooleanRef
) {

    suspend fun FlowCollector<Success>.handle(e: Throwable) {
        // Without a response or on a bad gateway, fall back to a stored offline response
        if (requestId != null && (respCode.element == null || respCode.element == 502)) {
            // Only the first stored entry for this request id is used.
            val offlineResponse = service.helper.get()
                .getOfflineResponseByRequest(GetOfflineResponseByRequest.Params(requestId))
                .firstOrNull()
            val response = offlineResponse?.response
            // With no stored response nothing is emitted, so the flow completes empty instead of
            // failing.
            if (response != null) {
                val type = object : TypeToken<Success>() {}.type
                val body: Success = service.gson.fromJson(response, type)
                emit(body)
            }
            return
        }

        // Missing images and date planners are expected and not reported
        val isImageRequestsOnStatus404 =
            respCode.element == HttpURLConnection.HTTP_NOT_FOUND && url.element != null &&
                listOf("/profile_image", "/image", "/date_planner").any {
                    // This is a case-insensitive substring match, so "/v2/Profile_Image/7" with
                    // code 404 is not reported.
                    url.element?.contains(it, ignoreCase = true) ?: false
                }

        if (!isImageRequestsOnStatus404) {
            // Collecting the tracking flow sends the event before the exception is rethrown.
            service.helper.get().trackEvent(
                TrackEvent.Params(
                    AnalyticEvent.API_ERROR,
                    mapOf(
                        "trace" to traceId,
                        "code" to respCode.element,
                        "url" to url.element,
                    ),
                ),
            ).collect()
        }

        // Both conditions are needed: a token failure on a request that does not require auth
        // still rethrows the original error.
        if (requiresAuth && ensuredTokenFailed.element) {
            throw CUPNotSignedInException("failed to get token [$traceId] [${url.element}] [${respCode.element}] [$e]")
        }

        throw e
    }
}
