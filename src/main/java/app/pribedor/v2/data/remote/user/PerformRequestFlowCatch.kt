/*
 * Decides what a failed user request does. With a request id and either no status or a 502, it
 * emits a stored offline response if one exists and ends. Otherwise it logs an API error event and
 * rethrows. It throws a not-signed-in exception instead when auth was required and getting the
 * token failed.
 */
package app.pribedor.v2.data.remote.user

import app.pribedor.network.CUPNotSignedInException
import app.pribedor.network.api.model.AnalyticEvent
import app.pribedor.network.api.model.User
import app.pribedor.v2.data.remote.Service
import app.pribedor.v2.domain.usecase.analytics.TrackEvent
import app.pribedor.v2.domain.usecase.offline.GetOfflineResponseByRequest
import java.net.HttpURLConnection
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull

internal suspend fun FlowCollector<User>.performRequestFlowCatch(
    e: Throwable,
    requestId: String?,
    respCode: Ref.ObjectRef<Int?>,
    service: Service,
    url: Ref.ObjectRef<String?>,
    traceId: String,
    requiresAuth: Boolean,
    ensuredTokenFailed: Ref.BooleanRef,
) {
    // A null code means no result came back, for example because makeRequestInternal threw. If
    // there is no offline record or body, the flow completes without emitting.
    if (requestId != null && (respCode.element == null || respCode.element == 502)) {
        service.helper.get().getOfflineResponseByRequest(
            GetOfflineResponseByRequest.Params(requestId),
        ).firstOrNull()?.response?.let { body ->
            val user: User = service.gson.fromJson(body, UserTypeToken().type)
            emit(user)
        }
        // The offline fallback ends the flow without rethrowing the error
        return
    } else if (!(
        respCode.element == HttpURLConnection.HTTP_NOT_FOUND && (listOf(
                "/profile_image",
                "/image",
                "/date_planner",
            ).any {
                // For example, a 404 on a url containing /Image/42 matches case-insensitively, so
                // it skips analytics but is still rethrown below.
                url.element?.contains(
                    it,
                    ignoreCase = true,
                ) == true
            })
        )
    ) {
        service.helper.get().trackEvent(
            TrackEvent.Params(
                AnalyticEvent.API_ERROR,
                mapOf(
                    "trace" to traceId,
                    "code" to respCode.element,
                    "url" to url.element,
                ),
            ),
        )
            .collect()
    }
    if (requiresAuth && ensuredTokenFailed.element) {
        throw CUPNotSignedInException(
            "failed to get token [$traceId] [${url.element}] [${respCode.element}] [$e]",
        )
    } else {
        throw e
    }
}
