/*
 * Handles any failure of the login flow using the state the body left in the shared holders. It
 * first tries a stored offline response. Otherwise it reports the error to analytics unless it is
 * an expected 404. Finally it rethrows, turning the error into a sign-in failure when a required
 * token could not be obtained.
 */
package app.pribedor.v2.data.remote.passkey

import app.pribedor.network.CUPNotSignedInException
import app.pribedor.network.api.model.AnalyticEvent
import app.pribedor.network.api.model.UserAuthToken
import app.pribedor.v2.data.remote.Service
import app.pribedor.v2.domain.usecase.analytics.TrackEvent
import app.pribedor.v2.domain.usecase.offline.GetOfflineResponseByRequest

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull

class FinishLoginFlowCatch(
    private val requestId: String?,
    private val respCode: Ref.ObjectRef<Int?>,
    private val service: Service,
    private val url: Ref.ObjectRef<String?>,
    private val traceId: String,
    private val requiresAuth: Boolean,
    private val ensuredTokenFailed: Ref.BooleanRef,
) {
    suspend operator fun invoke(collector: FlowCollector<UserAuthToken>, e: Throwable) {
        // No status code or a 502: answer from a stored offline response instead of failing
        if (requestId != null && (respCode.element == null || respCode.element == 502)) {
            // With no stored response for this request id, the handler returns without emitting or
            // rethrowing, so the flow completes empty and the error is dropped.
            val body =
                service.helper.get().getOfflineResponseByRequest.invoke(
                    GetOfflineResponseByRequest.Params(requestId)
                ).firstOrNull()?.response ?: return

            // The stored body is parsed as JSON, and a parse failure thrown here reaches the
            // collector in place of the original error.
            val token: UserAuthToken =
                service.gson.fromJson(body, FinishLoginTokenType().type)
            collector.emit(token)
            return
        }

        // Missing images and date planner entries are expected and not tracked
        var ignoredNotFound = false
        when (respCode.element) {
            404 -> url.element?.let {
                // Matching is a case-insensitive substring test, so a URL containing
                // /Profile_Image/42 or /images also counts. Any status other than 404 never sets
                // the flag.
                val listUrlMatches = listOf("/profile_image", "/image", "/date_planner")
                for (path in listUrlMatches) {
                    if (it.contains(path, true)) {
                        ignoredNotFound = true
                        break
                    }
                }
            }
        }

        if (!ignoredNotFound) {
            // collect() suspends until the tracking flow finishes, so the event is sent before the
            // rethrow below.
            service.helper.get().trackEvent.invoke(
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

        // The error is replaced only when auth is required and ensuring the token failed. The new
        // message carries the trace id, URL, code and original error; otherwise e propagates
        // unchanged.
        if (requiresAuth && ensuredTokenFailed.element) {
            throw CUPNotSignedInException(
                "failed to get token [$traceId] [${url.element}] [${respCode.element}] [$e]",
            )
        } else {
            throw e
        }
    }
}
