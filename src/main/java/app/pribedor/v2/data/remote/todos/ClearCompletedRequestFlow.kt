/*
 * Runs one API request through the shared service and wraps it in a flow that emits its body once.
 * The flow body saves the URL, status code and token result in captured locals. The catch step
 * reads them to either replay a stored offline response or report the error and rethrow it.
 */
package app.pribedor.v2.data.remote.todos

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

fun clearCompletedRequestFlow(service: Service, requestId: String?, requiresAuth: Boolean, withAuth: Boolean, forceZipRequest: Boolean, refreshTokens: Boolean, token: String?, requestFn: suspend (DefaultApi) -> Response<Success>): Flow<Success> {
    // These are set inside the flow before any throw, so the catch step sees the values of the
    // failing run; traceId is created once per call, so every collection reports the same id.
    var url: String? = null
    var respCode: Int? = null
    var traceId: String = UUID.randomUUID().toString()
    var ensuredTokenFailed = false
    return flow {
        val result = service.makeRequestInternal(requestId, requiresAuth, withAuth, forceZipRequest, refreshTokens, token, requestFn, 0)
        url = result.url
        respCode = result.statusCode
        ensuredTokenFailed = result.ensureTokenFailed
        if (result.exception != null) {
            throw result.exception
        }

        val res = result.res
        if(res == null) {
            // A request that returns no parsed body counts as a failure and goes through the catch
            // step.
            throw RuntimeException("body was null $traceId")
        }

        emit(
            res
        )
    }
        .catch { e ->
            // Without a response code (or on 502) fall back to a stored offline response
            if(requestId != null && (respCode == null || respCode == 502)) {
                // If no offline response is stored, nothing is emitted and the error is dropped,
                // so the flow completes empty.
                val resp = service.helper.get().getOfflineResponseByRequest.invoke(GetOfflineResponseByRequest.Params(requestId)).firstOrNull()
                resp?.response?.let {
                    emit(service.gson.fromJson(it, object: TypeToken<Success>() {}.type ))
                }
            } else {
                // 404s on image and date planner endpoints are not reported
                if(!(respCode == 404 && url?.let { listOf("/profile_image", "/image", "/date_planner").any { v -> it.contains(v, true)} } == true)) {
                    // For example, a 404 on a URL containing "/Date_Planner" (matched ignoring
                    // case) is not tracked but is still rethrown below.
                    service.helper.get().trackEvent.invoke(TrackEvent.Params(AnalyticEvent.API_ERROR, mapOf("trace" to traceId, "code" to respCode, "url" to url))).collect()
                }
                // A token failure becomes a sign-in exception only when this request required
                // auth.
                if (requiresAuth && ensuredTokenFailed) {
                    throw CUPNotSignedInException("failed to get token [$traceId] [$url] [$respCode] [$e]")
                } else {
                    throw e
                }
            }
        }
}
