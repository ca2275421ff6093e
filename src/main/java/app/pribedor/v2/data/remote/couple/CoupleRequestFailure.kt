/*
 * Handles any error from a couple flow. When there is a request id and either no status code or a
 * 502, it falls back to a stored offline response. Otherwise it may record an API_ERROR analytics
 * event, then rethrows. The URL, code and token flag it reads are the values the collector stored
 * before throwing.
 */
package app.pribedor.v2.data.remote.couple

import app.pribedor.network.CUPNotSignedInException
import app.pribedor.network.api.model.AnalyticEvent
import app.pribedor.network.api.model.Couple
import app.pribedor.v2.data.remote.Service
import app.pribedor.v2.domain.usecase.analytics.TrackEvent
import app.pribedor.v2.domain.usecase.offline.GetOfflineResponseByRequest
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull

internal suspend fun Service.handleCoupleFailure(
    collector: FlowCollector<Couple>,
    e: Throwable,
    requestId: String?,
    requiresAuth: Boolean,
    url: String?,
    respCode: Int?,
    ensuredTokenFailed: Boolean,
    traceId: String,
) {
    // Without a response code or on a bad gateway, fall back to the stored offline response.
    if (requestId != null &&
        (respCode == null || respCode == 502)
    ) {
        // firstOrNull takes only the first stored entry, and a null result means nothing is
        // stored.
        val res =
            helper.get().getOfflineResponseByRequest(GetOfflineResponseByRequest.Params(requestId))
                .firstOrNull()
        val data = res?.response
        if (data != null) {
            val obj = gson.fromJson<Couple>(data, object : TypeToken<Couple>() {}.type)
            collector.emit(obj)
        }
        // This return ends the error silently, even when no offline body was found and nothing was
        // emitted.
        return
    }
    // 404s on these paths are not reported as API errors.
    if (
        respCode != 404 ||
        url == null ||
        listOf(
            "/profile_image",
            "/image",
            "/date_planner",
        ).none {
            url.contains(it, ignoreCase = true)
        }
    ) {
        // The event is skipped only for a 404 on a matching path. For example, code 404 on
        // "/x/image" is not tracked, but code 404 on "/x/couple" is.
        helper.get().trackEvent(
            TrackEvent.Params(
                AnalyticEvent.API_ERROR,
                mapOf("trace" to traceId, "code" to respCode, "url" to url),
            ),
        ).collect()
    }
    // With a failed token and auth required, the original error is replaced by a not-signed-in
    // exception carrying trace, URL, code and cause.
    if (requiresAuth && ensuredTokenFailed) {
        throw CUPNotSignedInException("failed to get token [$traceId] [$url] [$respCode] [$e]")
    } else {
        throw e
    }
}
