/*
 * Runs the passkey delete request as a Flow that emits the Success body or fails. The flow block
 * copies the request's url, status code and token-failure flag into local vars so the catch
 * handler can read them. On failure with a requestId and a missing or 502 status, a stored offline
 * response is parsed with gson and emitted instead of an error. Other failures are tracked as
 * API_ERROR, unless they are filtered 404s, and then rethrown. They become CUPNotSignedInException
 * when auth is required and getting the token failed.
 */
package app.pribedor.v2.data.remote.passkey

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

/**
 * Flow variant of the HTTP request execution:
 * - emits the response body, failing when it is missing
 * - on failure without a status code or with 502, emits a stored offline response if there is one
 * - otherwise tracks the API error and signals auth failure via CUPNotSignedInException
 */
internal fun Service.deletePasskeyFlow(
    requestId: String? = null,
    requiresAuth: Boolean,
    withAuth: Boolean,
    forceZipRequest: Boolean,
    refreshTokens: Boolean,
    token: String?,
    requestFn: suspend DefaultApi.() -> Response<Success>
): Flow<Success> {
    // These stay null if makeRequestInternal throws before returning, so the offline branch then
    // applies whenever requestId is set.
    var url: String? = null
    var respCode: Int? = null
    // Created once per call, so every collection of the returned flow shares this trace id.
    val uuid = UUID.randomUUID().toString()
    var ensTokenFailed = false

    return flow {
        val result = makeRequestInternal(requestId, requiresAuth, withAuth, forceZipRequest, refreshTokens, token, requestFn, 0)
        url = result.url
        respCode = result.statusCode
        ensTokenFailed = result.ensureTokenFailed
        result.exception?.let { throw it }
        val response = result.res ?: throw RuntimeException("body was null $uuid")
        emit(response)
    }.catch { thr ->
        if (requestId != null && (respCode == null || respCode == 502)) {
            helper.get().getOfflineResponseByRequest(GetOfflineResponseByRequest.Params(requestId))
                .firstOrNull()?.response?.let { resp ->
                    val success: Success = gson.fromJson(resp, object : TypeToken<Success>() {}.type)
                    emit(success)
                }
            // Returning without rethrowing means the flow completes empty when no offline response
            // is stored.
            return@catch
        }

        // Filter noisy 404s
        val skip404 = respCode == 404 && url != null && listOf("/profile_image", "/image", "/date_planner").any { url!!.contains(it, ignoreCase = true) }
        // For example, a 404 on a url containing "/image" is not tracked but is still rethrown.
        if (!skip404) {
            helper.get().trackEvent(TrackEvent.Params(AnalyticEvent.API_ERROR, mapOf("trace" to uuid, "code" to respCode, "url" to url)))
                .collect()
        }
        if (requiresAuth && ensTokenFailed) {
            throw CUPNotSignedInException("failed to get token [$uuid] [$url] [$respCode] [$thr]")
        }
        throw thr
    }
}
