/*
 * Runs one API call inside a flow that emits its Success body, and throws CUPNotSignedInException
 * on a failed status or an empty body. The catch stage reads the url, respCode and
 * ensuredTokenFailed locals that the flow body sets. With a requestId and no status or a 502, it
 * emits the stored offline response instead. Otherwise it reports an API error event and rethrows.
 */
package app.pribedor.v2.data.remote.user

import app.pribedor.network.CUPNotSignedInException
import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.AnalyticEvent
import app.pribedor.network.api.model.Success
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

@Suppress("ObjectLiteralToLambda")
suspend fun Service.performRequestAsFlow(
    requestId: String?,
    requiresAuth: Boolean,
    withAuth: Boolean,
    forceZipRequest: Boolean,
    refreshTokens: Boolean,
    token: String?,
    requestFn: suspend (DefaultApi) -> Response<Success>
): Flow<Success> = coroutineScope {
    // url and respCode stay null unless a response arrived, so a null respCode in the catch stage
    // means the call failed before any HTTP status was seen.
    var url: String? = null
    var respCode: Int? = null
    // One id per call, put in every exception message and the analytics event so they can be
    // matched up.
    val traceId = UUID.randomUUID().toString()
    var ensuredTokenFailed = false

    flow<Success> {
        // The callback given to selectApi sets ensuredTokenFailed, which later makes the catch
        // stage throw CUPNotSignedInException instead of the original error when requiresAuth is
        // true.
        val api = selectApi(requiresAuth, withAuth, requestId, forceZipRequest, refreshTokens, token) {
            ensuredTokenFailed = true
        }
        val response = requestFn.invoke(api)
        if (!response.isSuccessful) {
            url = response.raw().request.url.toString()
            respCode = response.raw().code
            throw CUPNotSignedInException("failed to get token [$traceId] [${url}] [${response.code()}]")
        }

        val responseSuccess = response.body()
        if (responseSuccess == null) {
            url = response.raw().request.url.toString()
            respCode = response.raw().code
            throw CUPNotSignedInException("empty token [$traceId] [${url}] [${response.code()}]")
        }

        emit(responseSuccess)
    }.catch { error ->
        // No response or a bad gateway: fall back to the stored offline response for this request
        if (requestId != null && (respCode == null || respCode == 502)) {
            val params = GetOfflineResponseByRequest.Params(requestId)
            // Only the first stored entry is used; if there is none or its response is null, the
            // flow completes without emitting anything.
            val offlineResponse = helper.get().getOfflineResponseByRequest.invoke(params).firstOrNull()
            offlineResponse?.response?.let { response ->
                emit(gson.fromJson<Success>(response, object : TypeToken<Success>() {}.type))
            }
        } else {
            // Missing images and date planner entries are expected and not reported
            if (!(respCode == 404 && url?.let { u -> u.contains("/profile_image", true) || u.contains("/image", true) || u.contains("/date_planner", true) } == true)) {
                // For example, a 404 on a URL containing /date_planner is not tracked but is still
                // rethrown below, while a 500 on any URL is tracked.
                helper.get().trackEvent.invoke(
                    TrackEvent.Params(
                        AnalyticEvent.API_ERROR,
                        mapOf("trace" to traceId, "code" to respCode, "url" to url)
                    )
                ).collect()
            }
            if (requiresAuth && ensuredTokenFailed) {
                throw CUPNotSignedInException("failed to get token [$traceId] [${url}] [${respCode}] [${error}]")
            } else {
                throw error
            }
        }
    }
}
