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

fun deleteTodoRequestFlow(service: Service, requestId: String?, requiresAuth: Boolean, withAuth: Boolean, forceZipRequest: Boolean, refreshTokens: Boolean, token: String?, requestFn: suspend (DefaultApi) -> Response<Success>): Flow<Success> {
    // The flow body fills these before it throws, and traceId is fixed when the flow is built, so
    // repeated collections share one id.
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
            // A request that produces no body counts as a failure so the catch step can handle it
            // like any other error.
            throw RuntimeException("body was null $traceId")
        }

        emit(
            res
        )
    }
        .catch { e ->
            // Without a response code (or on 502) fall back to a stored offline response
            if(requestId != null && (respCode == null || respCode == 502)) {
                // Only the first stored response is read; when none exists the flow ends without
                // emitting and without an error.
                val resp = service.helper.get().getOfflineResponseByRequest.invoke(GetOfflineResponseByRequest.Params(requestId)).firstOrNull()
                resp?.response?.let {
                    emit(service.gson.fromJson(it, object: TypeToken<Success>() {}.type ))
                }
            } else {
                // 404s on image and date planner endpoints are not reported
                if(!(respCode == 404 && url?.let { listOf("/profile_image", "/image", "/date_planner").any { v -> it.contains(v, true)} } == true)) {
                    // The event records the trace id, status code and URL; collect() waits until
                    // tracking finishes before the rethrow.
                    service.helper.get().trackEvent.invoke(TrackEvent.Params(AnalyticEvent.API_ERROR, mapOf("trace" to traceId, "code" to respCode, "url" to url))).collect()
                }
                // When requestId is null, a missing status code also reaches this branch and the
                // error is rethrown instead of replayed.
                if (requiresAuth && ensuredTokenFailed) {
                    throw CUPNotSignedInException("failed to get token [$traceId] [$url] [$respCode] [$e]")
                } else {
                    throw e
                }
            }
        }
}
