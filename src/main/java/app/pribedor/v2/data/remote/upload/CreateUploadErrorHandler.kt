/*
 * Decides what a failed upload flow does with its error, using the URL, status code and
 * token-failure flag that the request body left in shared references. With a request id and no
 * status code or a 502, it emits a stored offline response if one exists and otherwise ends the
 * flow without error. Other failures are reported to analytics, except the listed 404s, and are
 * then rethrown.
 */
package app.pribedor.v2.data.remote.upload

import app.pribedor.network.CUPNotSignedInException
import app.pribedor.network.api.model.AnalyticEvent
import app.pribedor.network.api.model.Upload
import app.pribedor.v2.data.remote.Service
import app.pribedor.v2.domain.usecase.analytics.TrackEvent
import app.pribedor.v2.domain.usecase.offline.GetOfflineResponseByRequest
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull

class CreateUploadErrorHandler(
    private val requestId: String?,
    private val respCode: Ref.ObjectRef<Int?>,
    private val service: Service,
    private val url: Ref.ObjectRef<String?>,
    private val traceId: String,
    private val requiresAuth: Boolean,
    private val ensuredTokenFailed: Ref.BooleanRef
) {
    suspend fun FlowCollector<Upload>.handle(e: Throwable) {
        // For example, a request id with code 502 takes this branch, while the same id with code
        // 500 is tracked and rethrown.
        if (requestId != null && (respCode.element == null || respCode.element == 502)) {
            val offlineRequest = service.helper.get().getOfflineResponseByRequest(GetOfflineResponseByRequest.Params(requestId)).firstOrNull()
            offlineRequest?.response?.let {
                emit(service.gson.fromJson(it, UploadTypeToken().type))
            }
        } else {
            // A 404 is not tracked when the URL contains any of these paths, ignoring case.
            if (!(respCode.element == 404 && url.element != null && listOf("/profile_image", "/image", "/date_planner").any {
                    url.element!!.contains(
                        it,
                        ignoreCase = true
                    )
                })
            ) {
                service.helper.get().trackEvent(
                    TrackEvent.Params(
                        AnalyticEvent.API_ERROR,
                        mapOf(
                            "trace" to traceId,
                            "code" to respCode.element,
                            "url" to url.element
                        )
                    )
                ).collect()
            }
            // On an authenticated call whose token could not be obtained, a not-signed-in error
            // replaces the original, carrying the trace, URL and code.
            if (requiresAuth && ensuredTokenFailed.element) {
                throw CUPNotSignedInException("failed to get token [$traceId] [${url.element}] [${respCode.element}] [$e]")
            }
            throw e
        }
    }
}
