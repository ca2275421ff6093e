/*
 * Handles a failed request by emitting a stored offline response, or by reporting the error and
 * rethrowing. If a request id exists and there was no status code or a 502, it emits the stored
 * response for that id, parsed with Gson into Success, and ends without an error. Otherwise it
 * tracks an API_ERROR event, except for 404s on a few paths, then rethrows.
 */
package app.pribedor.v2.data.remote.calendar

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

/**
 * The receiver is the downstream collector, so emit here delivers a value in place of the failed
 * request.
 */
suspend fun FlowCollector<Success>.UserCalendarEventServiceDeleteByCalendarIdsInlinedDefault1Catch(
    e: Throwable,
    requestId: String?,
    respCode: Ref.ObjectRef<Int?>,
    service: Service,
    url: Ref.ObjectRef<String?>,
    traceId: String,
    requiresAuth: Boolean,
    ensuredTokenFailed: Ref.BooleanRef,
) {
    if (requestId != null) {
        // No response or a bad gateway: fall back to the stored offline response
        if (respCode.element == null || respCode.element == 502) {
            // Only the first stored record is used. A missing record or a null response emits
            // nothing.
            service.helper.get().getOfflineResponseByRequest.invoke(
                params = GetOfflineResponseByRequest.Params(
                    requestId,
                ),
            ).firstOrNull()?.response?.let { body ->
                emit(
                    value = service.gson.fromJson(
                        body,
                        UserCalendarEventServiceDeleteEventInlinedDefault12Type().type,
                    ),
                )
            }
            // Returns even when nothing was emitted, so the flow completes empty with no error and
            // no analytics event.
            return
        }
    }

    // True only for a 404 whose url contains one of these paths, ignoring case. For example, a 404
    // on ".../Image/5" matches, but a 500 on it does not.
    val isPlusApi = listOf(
        "/profile_image",
        "/image",
        "/date_planner",
    ).any {
        respCode.element == 404 && // Ignore 404s on these paths
                url.element?.contains(it, true) == true
    }

    if (!isPlusApi) {
        // collect() waits for the tracking flow to finish before anything is thrown.
        service.helper.get().trackEvent.invoke(
            params = TrackEvent.Params(
                event = AnalyticEvent.API_ERROR,
                props = mapOf(
                    "trace" to traceId,
                    "code" to respCode.element,
                    "url" to url.element,
                ),
            ),
        ).collect()
    }

    // The original exception is kept unless the request required auth and the token step reported
    // failure.
    if (!requiresAuth || !ensuredTokenFailed.element) {
        throw e
    }

    // The message carries the trace id, url, status code and the original exception text.
    throw CUPNotSignedInException(
        message = "failed to get token [$traceId] [${url.element}] [${respCode.element}] [$e]",
    )
}
