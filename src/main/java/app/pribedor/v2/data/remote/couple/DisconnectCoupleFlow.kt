/*
 * Runs one API call as a cold Flow that emits a single Success body, or turns a failure into a
 * cached offline response or a tracked, rethrown error. The flow builder calls makeRequestInternal
 * and copies its url, status code and token-failure flag into variables outside the flow. The
 * catch stage reads those variables to choose between the offline fallback and error reporting.
 */
package app.pribedor.v2.data.remote.couple

import app.pribedor.network.CUPNotSignedInException
import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.AnalyticEvent
import app.pribedor.network.api.model.Success
import app.pribedor.v2.data.remote.Service
import app.pribedor.v2.domain.usecase.analytics.TrackEvent
import app.pribedor.v2.domain.usecase.offline.GetOfflineResponseByRequest
import com.google.gson.reflect.TypeToken
import java.net.HttpURLConnection
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import retrofit2.Response

internal fun Service.disconnectCoupleFlow(
    requestId: String?,
    requiresAuth: Boolean,
    withAuth: Boolean,
    forceZipRequest: Boolean,
    refreshTokens: Boolean,
    token: String?,
    request: suspend DefaultApi.() -> Response<Success>
): Flow<Success> {
    // request state shared with the error handler
    var url: String? = null
    var respCode: Int? = null
    var ensuredTokenFailed = false
    // Created once per call, so every collection of the returned flow shares this trace id.
    val traceId = UUID.randomUUID().toString()

    // If makeRequestInternal itself throws, the assignments below never run and respCode stays
    // null, which sends the error to the offline fallback when requestId is set.
    return flow {
        // handle response success
        val result = makeRequestInternal(requestId, requiresAuth, withAuth, forceZipRequest, refreshTokens, token, request, 0)

        url = result.url
        respCode = result.statusCode
        ensuredTokenFailed = result.ensureTokenFailed

        result.exception?.let { throw it }
        // A response with no body and no exception still fails, carrying the trace id.
        emit(result.res ?: throw RuntimeException("body was null $traceId"))

    }.catch { e ->
        // handle missing status or http502 errors, try to return the last known response
        if (requestId != null && (respCode == null || respCode == HttpURLConnection.HTTP_BAD_GATEWAY)
        ) {
            // If there is no stored response, or it has no body, nothing is emitted and the error
            // is swallowed, so the flow completes empty.
            helper.get().getOfflineResponseByRequest(GetOfflineResponseByRequest.Params(requestId)).firstOrNull()?.let { offlineResponse ->
                offlineResponse.response?.let { response ->
                    emit(gson.fromJson(response, object : TypeToken<Success>() {}.type))
                }
            }
        } else {
            // track the error unless it is a missing image or date planner resource
            if (respCode != HttpURLConnection.HTTP_NOT_FOUND
                || url?.run {
                    // Example: a 404 on a URL containing "/date_planner" is not tracked, while any
                    // other code is.
                    listOf("/profile_image", "/image", "/date_planner").any {
                        contains(it, ignoreCase = true)
                    }
                } != true
            ) {
                helper.get().trackEvent(
                    TrackEvent.Params(
                        event = AnalyticEvent.API_ERROR,
                        props = mapOf(
                            "trace" to traceId,
                            "code" to respCode,
                            "url" to url
                        )
                    )
                ).collect()
            }

            // throw not signed in exception if failed trying to acquire a new token due to security token issues
            if (requiresAuth && ensuredTokenFailed) {
                // Replaces the original error only for authenticated calls whose token step
                // failed.
                throw CUPNotSignedInException("failed to get token [$traceId] [$url] [$respCode] [$e]")
            }

            // rethrow the original error
            throw e
        }
    }
}
