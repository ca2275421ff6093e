/*
 * Wraps one save-item API call in a cold flow that emits the response body or, on failure, picks a
 * recovery path. The flow body copies the url, status code and token outcome into local vars,
 * which the catch block reads to choose its path: replay a stored offline response, or track an
 * analytics error and rethrow.
 */
package app.pribedor.v2.data.remote.todos

import app.pribedor.network.CUPNotSignedInException
import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.AnalyticEvent
import app.pribedor.network.api.model.SaveUserItemResponse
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

internal fun Service.saveItemFlow(
    requestId: String?,
    requiresAuth: Boolean,
    withAuth: Boolean,
    forceZipRequest: Boolean,
    refreshTokens: Boolean,
    token: String?,
    requestFn: suspend (DefaultApi) -> Response<SaveUserItemResponse>
): Flow<SaveUserItemResponse> {
    // These are created once per saveItemFlow call, so every collection of the returned flow
    // writes to the same vars.
    var url: String? = null
    var respCode: Int? = null
    var ensureTokenFailed = false

    // The same id appears in the null-body error, the analytics event and the not-signed-in
    // message.
    val traceId = UUID.randomUUID().toString()

    return flow {
        val res = makeRequestInternal(
            requestId,
            requiresAuth,
            withAuth,
            forceZipRequest,
            refreshTokens,
            token,
            requestFn,
            0
        ).also {
            url = it.url
            respCode = it.statusCode
            ensureTokenFailed = it.ensureTokenFailed
        }.let {
            // A stored exception is rethrown here so the catch block handles it, and a null body
            // also fails.
            it.exception?.let { exception -> throw exception }
            it.res ?: throw RuntimeException("body was null $traceId")
        }

        emit(res)
    }.catch { e ->
        // ========== device is likely offline - assume that is the case ==========
        if (requestId != null && (respCode == null || respCode == 502)) {
            val savedResponse = helper.get().getOfflineResponseByRequest
                .invoke(GetOfflineResponseByRequest.Params(requestId)).firstOrNull()?.response
            if (savedResponse != null) {
                emit(gson.fromJson<SaveUserItemResponse>(savedResponse, object : TypeToken<SaveUserItemResponse>() {}.type))
            }
            return@catch
        }
        // ========== a 404 on these paths is not reported ==========
        val ignoredNotFound = respCode == 404 &&
            url?.let { u -> listOf("/profile_image", "/image", "/date_planner").any { u.contains(it, true) } } == true
        if (!ignoredNotFound) {
            helper.get().trackEvent.invoke(
                TrackEvent.Params(AnalyticEvent.API_ERROR, mapOf("trace" to traceId, "code" to respCode, "url" to url))
            ).collect()
        }

        // The error is replaced only when auth was required and token setup failed.
        if (requiresAuth && ensureTokenFailed) {
            throw CUPNotSignedInException("failed to get token [$traceId] [$url] [$respCode] [$e]")
        }
        throw e
    }
}
