/*
 * Wraps one delete-event API call in a cold Flow that emits the Success body or fails. Each run
 * copies the request's url, status code and token-failure flag into variables declared outside the
 * flow, so the catch block can choose how to recover. If there is no status code or it is 502, the
 * catch block emits a stored offline response for the requestId. Otherwise it logs an API_ERROR
 * analytics event, skipping 404s on a few routes, and rethrows.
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

suspend inline fun Service.deleteEventFlow(
    requestId: String?,
    requiresAuth: Boolean,
    withAuth: Boolean,
    forceZipRequest: Boolean,
    refreshTokens: Boolean,
    token: String?,
    noinline requestFn: suspend DefaultApi.() -> Response<Success>,
): Flow<Success> {
    // These stay null or false until makeRequestInternal returns. If that call throws, respCode is
    // still null, so the catch block takes the offline path.
    var url: String? = null
    var respCode: Int? = null
    // Created once per call and shared by every collection, so the error message, the analytics
    // event and the sign-in exception all carry the same trace.
    val traceId = UUID.randomUUID().toString()
    var ensuredTokenFailed = false

    return flow {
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

        // An exception in the result wins over any body. For example, status 500 with an exception
        // set goes to catch with respCode 500.
        if (result.exception != null) throw result.exception
        if (result.res == null) throw RuntimeException("body was null $traceId")
        emit(result.res)
    }.catch { e ->
        // No response or 502: serve the stored offline response for this request, if any, instead of failing
        if (requestId != null && (respCode == null || respCode == 502)) {
            // Only the first offline entry is used. If there is none, or its response is null,
            // catch finishes without emitting, so the flow completes empty instead of failing.
            val offlineResponse = helper.get().getOfflineResponseByRequest(GetOfflineResponseByRequest.Params(requestId)).firstOrNull()
            if (offlineResponse?.response != null) {
                val type = object : TypeToken<Success>() {}.type
                emit(gson.fromJson<Success>(offlineResponse.response, type))
            }
            // Returning here skips analytics and the rethrow. A failure with a requestId and no
            // code, or a 502, never reaches the collector as an error.
            return@catch
        }

        // 404s on these routes are not tracked as API errors
        val untrackedNotFound = respCode == 404 && url != null && listOf("/profile_image", "/image", "/date_planner").any {
            url.orEmpty().contains(
                it,
                ignoreCase = true
            )
        }
        if (!untrackedNotFound) {
            helper.get().trackEvent(
                TrackEvent.Params(
                    AnalyticEvent.API_ERROR,
                    mapOf(
                        "trace" to traceId,
                        "code" to respCode,
                        "url" to url
                    )
                )
            ).collect()
        }

        // The error is rethrown as a not-signed-in exception only when auth was required and
        // getting the token failed. Otherwise the original exception propagates unchanged.
        if (requiresAuth && ensuredTokenFailed) throw CUPNotSignedInException("failed to get token [$traceId] [$url] [$respCode] [$e]") else throw e
    }
}
