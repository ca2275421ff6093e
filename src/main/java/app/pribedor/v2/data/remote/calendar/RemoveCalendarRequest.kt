/*
 * Wraps a calendar removal call in a cold Flow that emits the decoded Success body, saving the
 * URL, status and token outcome for the catch block. On failure, a request id with no status or a
 * 502 replays a stored offline response. Otherwise the error is tracked and rethrown, as a sign-in
 * exception when auth was required and getting a token failed.
 */
package app.pribedor.v2.data.remote.calendar

import app.pribedor.network.CUPNotSignedInException
import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.AnalyticEvent
import app.pribedor.network.api.model.Success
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

private fun Service.removeCalendarRequest(
    requestId: String?,
    requireAuth: Boolean,
    useAuth: Boolean,
    forceZip: Boolean,
    withRefresh: Boolean,
    refreshToken: String?,
    requestFunction: suspend (DefaultApi) -> Response<Success>
): Flow<Success> {
    // Set inside the flow body and read in catch, so a failure before the request returns leaves
    // them null or false.
    var requestUrl: String? = null
    var responseCode: Int? = null
    var ensureTokenFailed = false
    val traceId = UUID.randomUUID().toString()
    return flow {
        val apiResp = makeRequestInternal(requestId, requireAuth, useAuth, forceZip, withRefresh, refreshToken, requestFunction, 0)
        requestUrl = apiResp.url
        responseCode = apiResp.statusCode
        ensureTokenFailed = apiResp.ensureTokenFailed
        apiResp.exception?.let { throw it }
        // A missing body with no exception is still an error, tagged with the trace id for
        // matching against the analytics event.
        val body = apiResp.res ?: throw RuntimeException("body was null $traceId")
        emit(body)
    }.catch {
        // Serve a cached offline response when no status or a 502 was received
        if (requestId != null && (responseCode == null || responseCode == 502)) {
            val request = this@removeCalendarRequest.helper.get().getOfflineResponseByRequest(GetOfflineResponseByRequest.Params(requestId))
            // Only the first stored entry is used; if none exists the flow completes without
            // emitting and the error is dropped.
            val response = request.firstOrNull()
            response?.response?.let {
                emit(this@removeCalendarRequest.gson.fromJson<Success>(it, object : TypeToken<Success>() {}.type))
            }
        } else {
            // Skips analytics only for 404s on image or date planner URLs: a 404 on /profile_image
            // is silent, while a 404 elsewhere or any 500 is tracked.
            if ((responseCode != 404 || requestUrl?.contains("/profile_image", true) != true && requestUrl?.contains("/image", true) != true && requestUrl?.contains("/date_planner", true) != true)) {
                helper.get().trackEvent(TrackEvent.Params(AnalyticEvent.API_ERROR, mapOf("trace" to traceId, "code" to responseCode, "url" to requestUrl))).collect()
            }
            if (requireAuth) {
                if (ensureTokenFailed) throw CUPNotSignedInException("failed to get token [$traceId] [$requestUrl] [$responseCode] [$it]")
                else throw it
            } else {
                throw it
            }
        }
    }
}
