/*
 * Decides what a failed respond-to-event flow does. If there is a request id and the status code
 * is missing or 502, it looks up a cached offline response and emits it, parsed with Gson. If no
 * entry is cached, the flow ends empty and the error is swallowed. Any other failure is tracked as
 * an API error, unless it is a 404 on an image, profile image or date planner URL, and is then
 * rethrown.
 */
package app.pribedor.v2.data.remote.calendar

import app.pribedor.network.CUPNotSignedInException
import app.pribedor.network.api.model.AnalyticEvent
import app.pribedor.network.api.model.UserCalendarEvent
import app.pribedor.v2.data.remote.Service
import app.pribedor.v2.domain.usecase.analytics.TrackEvent
import app.pribedor.v2.domain.usecase.offline.GetOfflineResponseByRequest
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull
import kotlin.jvm.internal.Ref

internal suspend fun FlowCollector<UserCalendarEvent>.handleRespondToEventError(
    service: Service,
    requestId: String?,
    requiresAuth: Boolean,
    ensureTokenFailed: Ref.BooleanRef,
    url: Ref.ObjectRef<String?>,
    respCode: Ref.ObjectRef<Int?>,
    traceId: String,
    e: Throwable
) {
    // Without a status code or on a bad gateway, fall back to a cached offline response
    if (requestId != null && (respCode.element == null || respCode.element == 502)) {
        // firstOrNull collects only the first value the offline lookup produces for this request
        // id.
        val bod = service.helper.get().getOfflineResponseByRequest.invoke(
            GetOfflineResponseByRequest.Params(requestId)
        ).firstOrNull()?.response
        if (bod != null) emit(
            service.gson.fromJson<UserCalendarEvent>(
                bod,
                UserCalendarEventTypeToken().type
            )
        )
    } else {
        // Not-found errors for these paths are expected and not tracked
        if (!(respCode.element == 404 && url.element?.contains("/profile_image", ignoreCase = true) == true) &&
            !(respCode.element == 404 && url.element?.contains("/image", ignoreCase = true) == true) &&
            !(respCode.element == 404 && url.element?.contains("/date_planner", ignoreCase = true) == true)
        ) {
            service.helper.get().trackEvent.invoke(
                TrackEvent.Params(
                    AnalyticEvent.API_ERROR, mapOf(
                        "trace" to traceId,
                        "code" to respCode.element,
                        "url" to url.element
                    )
                )
            ).collect()
        }
        // When auth is required and the token step was flagged as failed, the error becomes a
        // not-signed-in exception. It carries the trace id, url, code and original throwable text.
        // Otherwise the original throwable propagates unchanged.
        if (requiresAuth && ensureTokenFailed.element) {
            throw CUPNotSignedInException("failed to get token [$traceId] [${url.element}] [${respCode.element}] [$e]")
        } else {
            throw e
        }
    }
}
