/*
 * Handles a failed user request by either serving a cached offline copy or reporting the error and
 * rethrowing it. It reads the RequestState that the request step fills in, so it is meaningful
 * only after that step has recorded the url, status code and token result.
 */
package app.pribedor.v2.data.remote.user

import app.pribedor.network.CUPNotSignedInException
import app.pribedor.network.api.model.AnalyticEvent
import app.pribedor.network.api.model.User
import app.pribedor.v2.data.remote.Service
import app.pribedor.v2.data.remote.ServiceHelper
import app.pribedor.v2.domain.usecase.analytics.TrackEvent
import app.pribedor.v2.domain.usecase.offline.GetOfflineResponseByRequest

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull

internal class GetUserErrorHandler(
    private val requestId: String?,
    private val state: RequestState,
    private val service: Service,
    private val traceId: String,
    private val requiresAuth: Boolean,
) {
    suspend operator fun FlowCollector<User>.invoke(e: Throwable) {
        // load from cache
        if (requestId != null && (state.respCode == null || state.respCode == 502)) {
            val offlineResponse = (service.helper.get() as ServiceHelper).getOfflineResponseByRequest(
                GetOfflineResponseByRequest.Params(requestId),
            ).firstOrNull()
            offlineResponse?.response?.let {
                val obj: User = service.gson.fromJson(it, UserTypeToken().type)
                emit(obj)
            }
            return
        }
        // these urls can result in a 404 (non relevant urls), which is not tracked
        val url = state.url
        // The match ignores case, so a 404 on ".../users/1/PROFILE_IMAGE" sends no event.
        val irrelevantNotFound = state.respCode == 404 && url != null &&
            listOf("/profile_image", "/image", "/date_planner").any { str ->
                url.contains(str, true)
            }
        if (!irrelevantNotFound) {
            (service.helper.get() as ServiceHelper).trackEvent(
                TrackEvent.Params(
                    AnalyticEvent.API_ERROR,
                    mapOf(
                        "trace" to traceId,
                        "code" to state.respCode,
                        "url" to state.url,
                    ),
                ),
            ).collect()
        }
        // A token failure is reported as not signed in only when auth is required. Otherwise the
        // original error is rethrown.
        if (requiresAuth && state.ensuredTokenFailed) {
            throw CUPNotSignedInException("failed to get token [$traceId] [${state.url}] [${state.respCode}] [$e]")
        }
        throw e
    }
}
