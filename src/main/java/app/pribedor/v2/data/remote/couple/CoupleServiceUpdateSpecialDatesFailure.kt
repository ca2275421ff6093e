/*
 * Handles any error raised by the special-dates update flow inside its catch operator. It either
 * recovers by emitting a stored Couple or records the error and rethrows it. The URL, status code
 * and token-failure flag arrive in Ref holders that the flow filled in before the error surfaced,
 * so they describe the last request attempt.
 */
package app.pribedor.v2.data.remote.couple

import app.pribedor.network.CUPNotSignedInException
import app.pribedor.network.api.model.AnalyticEvent
import app.pribedor.network.api.model.Couple
import app.pribedor.v2.data.remote.Service
import app.pribedor.v2.domain.usecase.analytics.TrackEvent
import app.pribedor.v2.domain.usecase.offline.GetOfflineResponseByRequest
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull

internal suspend fun FlowCollector<Couple>.handleUpdateSpecialDatesFailure(
    service: Service,
    requestId: String?,
    requiresAuth: Boolean,
    trace: String,
    url: Ref.ObjectRef<String?>,
    respCode: Ref.ObjectRef<Int?>,
    ensureTokenFailed: Ref.BooleanRef,
    e: Throwable,
) {
    // No response or a bad gateway: fall back to the stored offline response for this request
    if (requestId != null && (respCode.element == null || respCode.element == 502)) {
        // Only the first stored entry is used; a missing entry or null response text leaves the
        // body null.
        val bodyText = service.helper
            .get()
            .getOfflineResponseByRequest(GetOfflineResponseByRequest.Params(requestId))
            .firstOrNull()
            ?.response
        val body = bodyText
            ?.let { service.gson.fromJson<Couple>(it, CoupleServiceUpdateSpecialDatesCoupleType().type) }
        // The function returns even when nothing was emitted, so the exception is swallowed and
        // the flow completes empty; for example, a 502 with no stored entry yields no value and no
        // error.
        body?.let { emit(it) }
        return
    }

    // A 404 on image or date planner endpoints is not reported as an API error
    val currentUrl = url.element
    // Matching is a case-insensitive substring test, so a 404 on a URL containing /Image skips
    // tracking, while a 404 on any other path is still tracked.
    val isIgnoredNotFound = respCode.element == 404 &&
        currentUrl != null &&
        listOf("/profile_image", "/image", "/date_planner").any { p ->
            currentUrl.contains(p, ignoreCase = true)
        }
    if (!isIgnoredNotFound) {
        // collect() runs the tracking flow to completion before the exception below is thrown.
        service.helper
            .get()
            .trackEvent(
                TrackEvent.Params(
                    AnalyticEvent.API_ERROR,
                    mapOf(
                        "trace" to trace,
                        "code" to respCode.element,
                        "url" to url.element,
                    ),
                ),
            )
            .collect()
    }

    // A token failure on a call that requires auth becomes a not-signed-in error carrying the
    // trace, URL and code; otherwise the original exception propagates unchanged.
    if (requiresAuth && ensureTokenFailed.element) {
        throw CUPNotSignedInException("failed to get token [$trace] [${url.element}] [${respCode.element}] [$e]")
    }
    throw e
}
