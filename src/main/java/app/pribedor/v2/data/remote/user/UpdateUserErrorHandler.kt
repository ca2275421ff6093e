/*
 * Decides what a failed user-update flow does with its error, reading the status code, URL and
 * token-failure flag that the request body stored in shared Ref holders before throwing. With a
 * request id and either no status or a 502, it replays the stored offline response for that id
 * instead of failing. Otherwise it reports an API error event, skipping 404s on image or date
 * planner URLs, and rethrows.
 */
package app.pribedor.v2.data.remote.user

import app.pribedor.network.CUPNotSignedInException
import app.pribedor.network.api.model.AnalyticEvent
import app.pribedor.network.api.model.User
import app.pribedor.v2.data.remote.Service
import app.pribedor.v2.domain.usecase.analytics.TrackEvent
import app.pribedor.v2.domain.usecase.offline.GetOfflineResponseByRequest
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull
import kotlin.jvm.internal.Ref

class UpdateUserErrorHandler(
    private val requestId: String?,
    private val respCode: Ref.ObjectRef<Int?>,
    private val service: Service,
    private val url: Ref.ObjectRef<String?>,
    private val traceId: String,
    private val requiresAuth: Boolean,
    private val ensuredTokenFailed: Ref.BooleanRef
) {
    suspend operator fun invoke(flow: FlowCollector<User>, e: Throwable) {
        // Without a response or on a 502, fall back to the stored offline response
        if (requestId != null && (respCode.element == null || respCode.element == 502)) {
            // Only the first stored entry is used; if the lookup emits nothing or has no response,
            // the flow completes without emitting and without an error.
            val request =
                service.helper.get().getOfflineResponseByRequest(GetOfflineResponseByRequest.Params(requestId))
                    .firstOrNull()
            request?.response?.let { response ->
                val data = service.gson.fromJson<User>(response, UpdateUserUserTypeToken().type)
                flow.emit(data)
            }
        } else {
            // 404s on image and date planner endpoints are not reported
            if (!(respCode.element == 404
                        && (url.element?.contains("/profile_image", true) == true
                        || url.element?.contains("/image", true) == true
                        || url.element?.contains("/date_planner", true) == true))
            ) {
                service.helper.get().trackEvent(
                    TrackEvent.Params(
                        AnalyticEvent.API_ERROR,
                        mapOf("trace" to traceId, "code" to respCode.element, "url" to url.element)
                    )
                ).collect()
            }
            // A token failure on a call that needs auth is rethrown as a not-signed-in exception
            // carrying the trace id, URL, code and original error.
            if (requiresAuth && ensuredTokenFailed.element) {
                throw CUPNotSignedInException("failed to get token [$traceId] [${url.element}] [${respCode.element}] [$e]")
            } else {
                throw e
            }
        }
    }
}
