/*
 * Handles an error thrown while fetching item categories, using the URL, status code and
 * token-failure flag that the request flow recorded in the shared references. When the request has
 * an id and either no status code or a 502 was recorded, it emits a stored offline response
 * instead of failing. In every other case it reports an API error event and then rethrows, turning
 * a failed token refresh into a sign-in exception.
 */
package app.pribedor.v2.data.remote.todos

import app.pribedor.network.CUPNotSignedInException
import app.pribedor.network.api.model.AnalyticEvent
import app.pribedor.network.api.model.UserItemCategory
import app.pribedor.v2.data.remote.Service
import app.pribedor.v2.domain.usecase.analytics.TrackEvent
import app.pribedor.v2.domain.usecase.offline.GetOfflineResponseByRequest
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull
import kotlin.jvm.internal.Ref
import java.net.HttpURLConnection

internal class FetchItemCategoriesCatch(
    private val requestId: String?,
    private val respCode: Ref.ObjectRef<Int?>,
    private val service: Service,
    private val url: Ref.ObjectRef<String?>,
    private val traceId: String,
    private val requiresAuth: Boolean,
    private val ensuredTokenFailed: Ref.BooleanRef
) {
    suspend fun handle(collector: FlowCollector<List<UserItemCategory>>, e: Throwable) {
        val code = respCode.element
        // The code stays null when the request failed before a status was recorded; a 404 or 500
        // with a request id still takes the rethrow branch.
        if (requestId != null && (code == null || code == HttpURLConnection.HTTP_BAD_GATEWAY)) {
            // Fall back to a stored offline response; the error is not rethrown
            val response = service.helper.get().getOfflineResponseByRequest(
                GetOfflineResponseByRequest.Params(requestId)
            ).firstOrNull()?.response

            // If nothing is stored for the request id, the flow completes without emitting any
            // value and without an error.
            if (response != null) {
                collector.emit(
                    service.gson.fromJson(
                        response,
                        FetchItemCategoriesTypeToken().type
                    )
                )
            }
        } else {
            val requestUrl = url.element
            // 404s on these paths are expected and not reported
            if (!(code == HttpURLConnection.HTTP_NOT_FOUND &&
                        requestUrl != null && listOf("/profile_image", "/image", "/date_planner").any { requestUrl.contains(it, ignoreCase = true) })
            ) {
                service.helper.get().trackEvent(
                    TrackEvent.Params(
                        AnalyticEvent.API_ERROR, props = mapOf(
                            "trace" to traceId,
                            "code" to respCode.element,
                            "url" to url.element
                        )
                    )
                ).collect()
            }
            // Only an auth-required call whose token refresh failed becomes
            // CUPNotSignedInException, carrying the trace id, URL, code and original error; other
            // errors are rethrown unchanged.
            if (requiresAuth && ensuredTokenFailed.element) {
                throw CUPNotSignedInException("failed to get token [$traceId] [${url.element}] [${respCode.element}] [$e]")
            } else {
                throw e
            }
        }
    }
}
