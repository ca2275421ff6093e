/*
 * Handles any failure from the work-shifts request. When a request id exists and either no status
 * code was recorded or the server answered 502, it looks up a stored offline response for that id,
 * emits it parsed as a User and swallows the error. In every other case it reports an API_ERROR
 * analytics event and rethrows. The report is skipped for 404s on a few image and planner paths.
 * The error is replaced by CUPNotSignedInException when auth was required and the token step
 * failed.
 */
package app.pribedor.v2.data.remote.user

import app.pribedor.network.CUPNotSignedInException
import app.pribedor.network.api.model.AnalyticEvent
import app.pribedor.network.api.model.User
import app.pribedor.v2.data.remote.Service
import app.pribedor.v2.domain.usecase.analytics.TrackEvent
import app.pribedor.v2.domain.usecase.offline.GetOfflineResponseByRequest
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull

internal suspend fun FlowCollector<User>.updateWorkShiftsFlowCatch(
    e: Throwable,
    service: Service,
    requestId: String?,
    requiresAuth: Boolean,
    traceId: String,
    url: Ref.ObjectRef<String?>,
    respCode: Ref.ObjectRef<Int?>,
    ensuredTokenFailed: Ref.BooleanRef,
) {
    // A null code means no HTTP answer was recorded. For example, a null respCode with requestId
    // set takes this branch, while a 500 falls through to tracking.
    if (requestId != null && (respCode.element == null || respCode.element == java.net.HttpURLConnection.HTTP_BAD_GATEWAY)) {
        // fallback to offline request that was not sent instead of returning exception
        val offlineReq =
            service.helper.get().getOfflineResponseByRequest(
                GetOfflineResponseByRequest.Params(requestId),
            ).firstOrNull()
        // If there is no offline entry or no stored body, the flow completes without emitting and
        // without an error.
        offlineReq?.response?.let { body ->
            val bodyType = UpdateWorkShiftsUserType().type
            emit(service.gson.fromJson<User>(body, bodyType))
        }
        return
    }

    // 404s on these endpoints are expected and are not tracked
    var is404WhitelistedEndpoint = (respCode.element == 404)
    if (is404WhitelistedEndpoint) {
        val weCare404 =
            listOf(
                "/profile_image",
                "/image",
                "/date_planner",
            )
        // A url containing any listed fragment, ignoring case (for example /Profile_Image), makes
        // the 404 exempt. A null url never matches, so the 404 stays tracked.
        var no404mentions = true
        val currentUrl = url.element
        weCare404.forEach {
            if (currentUrl != null && currentUrl.contains(it, ignoreCase = true)) {
                no404mentions = false
            }
        }
        is404WhitelistedEndpoint = !no404mentions
    }

    if (!is404WhitelistedEndpoint) {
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

    // Token failure matters only for auth-required calls. Otherwise the original exception is
    // rethrown unchanged.
    if (requiresAuth && ensuredTokenFailed.element) {
        throw CUPNotSignedInException("failed to get token [$traceId] [${url.element}] [${respCode.element}] [$e]")
    }
    throw e
}
