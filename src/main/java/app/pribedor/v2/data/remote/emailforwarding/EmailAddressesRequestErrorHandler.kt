/*
 * Handles any error thrown by the email-addresses request flow by either serving a cached offline
 * response or reporting and rethrowing. It decides using the url, status code and token-failure
 * flag that the request body stored in the shared holders before failing.
 */
package app.pribedor.v2.data.remote.emailforwarding

import app.pribedor.network.CUPNotSignedInException
import app.pribedor.network.api.model.AnalyticEvent
import app.pribedor.network.api.model.AssociatedEmailAddress
import app.pribedor.v2.data.remote.Service
import app.pribedor.v2.domain.usecase.analytics.TrackEvent
import app.pribedor.v2.domain.usecase.offline.GetOfflineResponseByRequest
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull

class EmailAddressesRequestErrorHandler(
    private val requestId: String?,
    private val respCode: Ref.ObjectRef<Int?>,
    private val service: Service,
    private val url: Ref.ObjectRef<String?>,
    private val traceId: String,
    private val requiresAuth: Boolean,
    private val ensuredTokenFailed: Ref.BooleanRef
) {

    suspend fun invoke(collector: FlowCollector<List<AssociatedEmailAddress>>, e: Throwable) {
        // if there's an api error or we're offline, get the offline response
        if (requestId != null && (respCode.element == null || respCode.element == 502)) {
            val offlineResponse = service.helper.get().getOfflineResponseByRequest(
                GetOfflineResponseByRequest.Params(requestId)
            ).firstOrNull()
            if (offlineResponse?.response != null) {
                // The type token keeps the list's element type for Gson despite generic erasure.
                val data = service.gson.fromJson<List<AssociatedEmailAddress>>(offlineResponse.response, EmailAddressesTypeToken().type)
                collector.emit(data)
            }
        } else {
            // 404s on these paths are expected and not reported
            val shouldSkipTracking: Boolean =
                respCode.element == 404 && url.element != null &&
                        listOf("/profile_image", "/image", "/date_planner")
                            .any { url.element?.contains(it, ignoreCase = true) == true }
            if (!shouldSkipTracking) {
                service.helper.get().trackEvent(
                    TrackEvent.Params(
                        AnalyticEvent.API_ERROR,
                        mapOf("trace" to traceId, "code" to respCode.element, "url" to url.element)
                    )
                ).collect()
            }
            // A token failure becomes a not-signed-in exception only when the request requires
            // auth; otherwise the original error propagates unchanged.
            if (requiresAuth && ensuredTokenFailed.element) {
                throw CUPNotSignedInException(
                    "failed to get token [$traceId] [${url.element}] [${respCode.element}] [${e}]"
                )
            } else {
                throw e
            }
        }
    }
}
