/*
 * Turns one memories request into a Flow that emits the event list, or falls back to stored
 * offline data, or reports the error. The flow block runs makeRequestInternal and copies its url,
 * status and token-failure flag into variables captured outside the block, which the catch block
 * then reads. With a requestId and either no status or a 502, the stored offline JSON is replayed;
 * otherwise the error is usually tracked and then rethrown. Repeated collection re-runs the
 * request with the same handlerId.
 */
package app.pribedor.v2.data.remote.calendar

import app.pribedor.network.CUPNotSignedInException
import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.AnalyticEvent
import app.pribedor.network.api.model.UserCalendarEvent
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

internal fun Service.memoriesFlow(
    requestId: String?,
    requiresAuth: Boolean,
    withAuth: Boolean,
    forceZipRequest: Boolean,
    refreshTokens: Boolean,
    token: String?,
    requestFn: suspend (DefaultApi) -> Response<List<UserCalendarEvent>>,
): Flow<List<UserCalendarEvent>> {
    var url: String? = null
    var respCode: Int? = null
    var ensureTokenFailed = false
    // The body-null message, the analytics trace and the sign-in exception all carry this id, so
    // the three can be matched.
    val handlerId = UUID.randomUUID().toString()
    return flow {
        val call = makeRequestInternal(
            requestId, requiresAuth, withAuth, forceZipRequest,
            refreshTokens, token, requestFn, 0,
        )
        url = call.url
        respCode = call.statusCode
        ensureTokenFailed = call.ensureTokenFailed
        call.exception?.let { throw it }
        val body = call.res ?: throw RuntimeException("body was null $handlerId")
        emit(body)
    }.catch { e ->
        // Without a response or on a gateway error, fall back to the stored offline response.
        if (requestId != null && (respCode == null || respCode == 502)) {
            val finalResponse = helper.get().getOfflineResponseByRequest.invoke(
                GetOfflineResponseByRequest.Params(requestId)
            ).firstOrNull()
            // If there is no offline record or its response is null, nothing is emitted and the
            // original error is dropped, so the flow completes empty.
            if (finalResponse != null && finalResponse.response != null) {
                val response: List<UserCalendarEvent> = gson.fromJson(
                    finalResponse.response,
                    object : TypeToken<List<UserCalendarEvent>>() {}.type
                )
                emit(response)
            }
        } else {
            val url = url
            // Example: a 404 on a url containing "/Image/" matches case-insensitively, so tracking
            // is skipped, but the error is still rethrown below.
            val isExpectedNotFound =
                respCode == 404 && url != null && listOf("/profile_image", "/image", "/date_planner").any {
                    url.contains(it, ignoreCase = true)
                }
            if (!isExpectedNotFound) {
                helper.get().trackEvent(
                    TrackEvent.Params(
                        event = AnalyticEvent.API_ERROR,
                        props = mapOf(
                            "trace" to handlerId,
                            "code" to respCode,
                            "url" to url,
                        ),
                    )
                ).collect()
            }
            // On an auth-required call, a failed token check surfaces as a not-signed-in error in
            // place of the raw exception.
            if (requiresAuth && ensureTokenFailed) {
                throw (CUPNotSignedInException("failed to get token [$handlerId] [$url] [$respCode] [$e]"))
            } else {
                throw (e)
            }
        }
    }
}
