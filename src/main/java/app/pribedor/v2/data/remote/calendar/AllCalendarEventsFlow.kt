/*
 * Runs one calendar-events API call through the service and exposes it as a flow that emits the
 * response body once. On failure, the catch block either replays a cached offline response or
 * records an API-error analytics event and rethrows. The request block writes the URL, status code
 * and token flag into locals that the catch block then reads, so error handling sees what the
 * request observed. A shared trace id links the error message to the analytics event.
 */
package app.pribedor.v2.data.remote.calendar

import app.pribedor.network.CUPNotSignedInException
import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.AllCalendarEvents
import app.pribedor.network.api.model.AnalyticEvent
import app.pribedor.v2.data.remote.Service
import app.pribedor.v2.domain.usecase.analytics.TrackEvent
import app.pribedor.v2.domain.usecase.offline.GetOfflineResponseByRequest
import com.google.gson.reflect.TypeToken
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import retrofit2.Response

class AllCalendarEventsFlow(
    private val service: Service,
    private val requestId: String?,
    private val requiresAuth: Boolean,
    private val withAuth: Boolean,
    private val forceZipRequest: Boolean,
    private val refreshTokens: Boolean,
    private val token: String?,
    private val requestFn: suspend DefaultApi.() -> Response<AllCalendarEvents>
) {
    operator fun invoke(): Flow<AllCalendarEvents> {
        var internalRes: AllCalendarEvents? = null
        var internalUrl: String? = null
        var respCode: Int? = null
        var ensureTokenFailed = false
        // Made once per invoke, so every collection of the returned flow reports the same trace
        // id.
        val traceId = UUID.randomUUID().toString()
        return flow {
            val res = service.makeRequestInternal(
                requestId = requestId,
                requiresAuth = requiresAuth,
                withAuth = withAuth,
                forceZipRequest = forceZipRequest,
                refreshTokens = refreshTokens,
                token = token,
                requestFn = requestFn,
                0
            )
            internalUrl = res.url
            respCode = res.statusCode
            ensureTokenFailed = res.ensureTokenFailed
            // Rethrown here so that the catch below handles it with the code and URL already
            // recorded.
            res.exception?.also {
                throw it
            }
            internalRes = res.res
            // A missing body also becomes an error, which the catch block then treats like any
            // other failure.
            internalRes?.let {
                emit(it)
            } ?: throw RuntimeException("body was null $traceId")
        }.catch { e ->
            val url = internalUrl
            val respCode = respCode
            // Without a response code or on a 502, fall back to the cached offline response
            if (requestId != null && (respCode == null || respCode == 502)) {
                // Only the first stored entry is read; if there is none, or it has no response,
                // the flow completes without emitting or throwing.
                service.helper.get().getOfflineResponseByRequest(GetOfflineResponseByRequest.Params(requestId))
                    .firstOrNull()?.response?.let {
                        val data = service.gson.fromJson<AllCalendarEvents>(
                            it,
                            object : TypeToken<AllCalendarEvents>() {}.type
                        )
                        emit(data)
                    }
            } else {
                // A 404 on these paths is not reported as an API error
                val allowedPaths = listOf("/profile_image", "/image", "/date_planner")
                // contains is a substring match, so a 404 on a URL with /images still skips
                // tracking, while a 404 elsewhere or a 500 anywhere is tracked.
                if (respCode != 404
                    || url == null ||
                    !allowedPaths.any { url.contains(it, ignoreCase = true) }
                ) {
                    service.helper.get().trackEvent(
                        TrackEvent.Params(
                            event = AnalyticEvent.API_ERROR,
                            props = mapOf("trace" to traceId, "code" to respCode, "url" to url))
                    ).collect()
                }
                // The not-signed-in error replaces the original only when auth was required and
                // getting a token failed.
                if (!requiresAuth || !ensureTokenFailed) {
                    throw e
                } else {
                    throw CUPNotSignedInException("failed to get token [$traceId] [$internalUrl] [$respCode] [$e]")
                }
            }
        }
    }
}
