/*
 * Handles a failed home image upload flow by reading the Ref holders the request step filled in.
 * If there is a request id and the status is missing or 502, it replays a stored offline response
 * if one exists. Otherwise it tracks an API_ERROR analytics event, except for 404s on certain
 * paths. It then rethrows the cause, or replaces it with a not-signed-in exception when auth was
 * required and ensuring the token failed.
 */
package app.pribedor.v2.data.remote.user

import app.pribedor.network.CUPNotSignedInException
import app.pribedor.network.api.model.AnalyticEvent
import app.pribedor.network.api.model.Success
import app.pribedor.v2.data.remote.Service
import app.pribedor.v2.domain.usecase.analytics.TrackEvent
import app.pribedor.v2.domain.usecase.offline.GetOfflineResponseByRequest
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull
import kotlin.jvm.internal.Ref

internal class UploadHomeImageErrorHandler(
    private val requestId: String?,
    private val respCode: Ref.ObjectRef<Int?>,
    private val service: Service,
    private val url: Ref.ObjectRef<String?>,
    private val traceId: String,
    private val requiresAuth: Boolean,
    private val ensuredTokenFailed: Ref.BooleanRef,
) {

    suspend fun emitFnInFlowScope(
        collector: FlowCollector<Success>,
        cause: Throwable,
    ) {
        // Without a response or on a 502, fall back to a stored offline response
        if (requestId != null && (respCode.element == null || respCode.element == 502)) {
            service.helper.get().getOfflineResponseByRequest(
                GetOfflineResponseByRequest.Params(requestId),
            ).firstOrNull()?.response?.let {
                collector.emit(service.gson.fromJson(it, UploadHomeImageTypeToken().type))
            }
            // Returns even when no offline response is stored, so the flow completes without
            // emitting and the original error is swallowed.
            return
        }

        // The match is a case-insensitive substring test on the whole URL, so a 404 on a URL such
        // as .../user/Image/5 also skips tracking.
        val is404OnHomeImageOrDatePlanner = respCode.element == 404 &&
            url.element != null &&
            listOf("/profile_image", "/image", "/date_planner").any { home ->
                url.element?.contains(home, ignoreCase = true) == true
            }

        if (!is404OnHomeImageOrDatePlanner) {
            service.helper.get().trackEvent.invoke(
                TrackEvent.Params(
                    event = AnalyticEvent.API_ERROR,
                    props =
                        mapOf(
                            "trace" to traceId,
                            "code" to respCode.element,
                            "url" to url.element,
                        ),
                ),
            ).collect()
        }

        if (!requiresAuth || !ensuredTokenFailed.element) {
            throw cause
        }

        throw CUPNotSignedInException(
            "failed to get token [$traceId] [${url.element}] [${respCode.element}] [$cause]",
        )
    }
}
