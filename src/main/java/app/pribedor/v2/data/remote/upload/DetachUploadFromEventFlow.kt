/*
 * Wraps one API call that returns a UserCalendarEvent in a cold Flow that emits the response body
 * or fails. The flow body runs makeRequestInternal and stores its URL, status code and token flag
 * in local variables. The catch block reads those variables to pick a recovery. With no code or a
 * 502 and a request id, it emits a stored offline response. Otherwise it tracks the error, except
 * for some 404s, and rethrows it.
 */
package app.pribedor.v2.data.remote.upload

import app.pribedor.network.CUPNotSignedInException
import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.AnalyticEvent
import app.pribedor.network.api.model.UserCalendarEvent
import app.pribedor.v2.data.remote.Service
import app.pribedor.v2.domain.usecase.analytics.TrackEvent
import app.pribedor.v2.domain.usecase.offline.GetOfflineResponseByRequest
import com.google.gson.reflect.TypeToken
import java.util.UUID
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import retrofit2.Response

suspend fun Service.detachUploadFromEventFlow(
    requestId: String?,
    requiresAuth: Boolean,
    withAuth: Boolean,
    forceZipRequest: Boolean,
    refreshTokens: Boolean,
    token: String?,
    requestFn: suspend DefaultApi.() -> Response<UserCalendarEvent>,
): Flow<UserCalendarEvent> = coroutineScope {
    // These vars are written inside the flow body and read only in catch, so they stay null or
    // false if the failure comes before makeRequestInternal returns.
    var url: String? = null
    var respCode: Int? = null
    // One random id per built flow, so the error message, the analytics event and the sign-in
    // exception share the same trace.
    val traceId = UUID.randomUUID().toString()
    var ensuredTokenFailed = false

    flow {
        val result = makeRequestInternal(
            requestId,
            requiresAuth,
            withAuth,
            forceZipRequest,
            refreshTokens,
            token,
            requestFn,
            0,
        )
        url = result.url
        respCode = result.statusCode
        ensuredTokenFailed = result.ensureTokenFailed

        val exceptionRequestResponse = result.exception
        if (exceptionRequestResponse != null) {
            // A stored exception is rethrown so that catch handles it the same way as a thrown
            // one.
            throw exceptionRequestResponse
        }

        val res = result.res
        if (res != null) {
            emit(res)
        } else {
            throw RuntimeException("body was null $traceId")
        }

    }.catch {
        when {
            // For example, with requestId "abc" and a 502, the stored response for "abc" is parsed
            // and emitted; if none is stored, the flow completes without emitting anything.
            requestId != null && (respCode == null || respCode == 502) -> {
                // fall back to a stored offline response and finish without rethrowing
                val offlineRes = helper.get().getOfflineResponseByRequest(GetOfflineResponseByRequest.Params(requestId)).firstOrNull()
                if (offlineRes?.response != null) {
                    val fromJson: UserCalendarEvent = gson.fromJson(offlineRes.response, object : TypeToken<UserCalendarEvent>(){}.type)
                    emit(fromJson)
                }
                // Returning here swallows the error, so the tracking and rethrow below are
                // skipped.
                return@catch
            }
            // 404s on these paths are not reported
            respCode == 404 && url != null && (url!!.contains("/profile_image", ignoreCase = true) || url!!.contains("/image", ignoreCase = true) || url!!.contains("/date_planner", ignoreCase = true)) -> {
            }
            else -> {
                helper.get().trackEvent(TrackEvent.Params(AnalyticEvent.API_ERROR, mapOf(
                    "trace" to traceId,
                    "code" to respCode,
                    "url" to url,
                ))).collect()
            }
        }

        // The original error is rethrown unless auth was required and token ensuring failed; in
        // that case it becomes a sign-in exception that carries the trace, URL and code.
        if (!requiresAuth || !ensuredTokenFailed) {
            throw it
        } else {
            throw CUPNotSignedInException(
                "failed to get token [$traceId] [$url] [$respCode] [$it]"
            )
        }
    }
}
