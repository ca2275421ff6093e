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

internal fun Service.deleteTodoListFlow(
    requestId: String?,
    requiresAuth: Boolean,
    withAuth: Boolean,
    forceZipRequest: Boolean,
    refreshTokens: Boolean,
    jwtToken: String,
    request: suspend DefaultApi.() -> Response<Success>,
): Flow<Success> {
    // These are kept outside the flow builder, so every collection of the returned Flow shares
    // them. If makeRequestInternal throws on the first collection, errorCode is still null, so the
    // catch tries the offline path when requestId is set.
    var urlUsed: String? = null
    var errorCode: Int? = null
    var ensureTokenFailed = false
    val trace = UUID.randomUUID().toString()

    return flow {
        val result = makeRequestInternal(
            requestId, requiresAuth, withAuth, forceZipRequest, refreshTokens, jwtToken, request, 0
        )
        urlUsed = result.url
        errorCode = result.statusCode
        ensureTokenFailed = result.ensureTokenFailed
        if (result.exception != null) throw result.exception
        emit(result.res ?: throw RuntimeException("body was null $trace"))
    }.catch { e ->
        // Without a response code or on 502, fall back to a stored offline response
        if (requestId != null && (errorCode == null || errorCode == 502)) {
            val offlineResponse = helper.get().getOfflineResponseByRequest(GetOfflineResponseByRequest.Params(requestId)).firstOrNull()
            val rspStr = offlineResponse?.response
            // With no stored response, the catch neither emits nor rethrows, so the Flow completes
            // empty.
            if (rspStr != null) {
                emit(gson.fromJson(rspStr, object : TypeToken<Success>() {}.type))
            }
        } else {
            if ((errorCode == 404) && urlUsed != null && listOf("/profile_image", "/image", "/date_planner").any {
                    urlUsed?.contains(it, ignoreCase = true) ?: false
                }) {
                // don't report - known 404s
            } else {
                helper.get().trackEvent(
                    TrackEvent.Params(
                        AnalyticEvent.API_ERROR,
                        mapOf("trace" to trace, "code" to errorCode, "url" to urlUsed)
                    )
                ).collect()
            }
            if (requiresAuth && ensureTokenFailed) {
                throw CUPNotSignedInException("failed to get token [$trace] [$urlUsed] [$errorCode] [$e]")
            } else {
                throw e
            }
        }
    }
}
