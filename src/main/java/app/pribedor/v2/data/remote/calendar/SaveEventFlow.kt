/*
 * Runs one API call as a cold Flow that emits the response body, and on failure either replays a
 * stored offline response or tracks the error and rethrows. The flow body copies the URL, status
 * code and token flag into locals so that the catch block can choose a path.
 */
package app.pribedor.v2.data.remote.calendar

import app.pribedor.network.CUPNotSignedInException
import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.AnalyticEvent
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

suspend inline fun <reified T : Any?> Service.performRequestAsFlow(
    requestId: String? = null,
    requiresAuth: Boolean = true,
    withAuth: Boolean = true,
    forceZipRequest: Boolean = false,
    refreshTokens: Boolean = false,
    token: String? = null,
    noinline requestFn: (suspend DefaultApi.() -> (Response<T>))
): Flow<T> = coroutineScope {
    // These are set by the flow body and read in catch; they stay null or false if
    // makeRequestInternal throws before returning.
    var url: String? = null
    var respCode: Int? = null
    var ensuredTokenFailed = false
    val traceId = UUID.randomUUID().toString()

    flow {
        makeRequestInternal(
            requestId = requestId,
            requiresAuth = requiresAuth,
            withAuth = withAuth,
            forceZipRequest = forceZipRequest,
            refreshTokens = refreshTokens,
            token = token,
            requestFn = requestFn,
            0,
        ).also {
            url = it.url
            respCode = it.statusCode
            ensuredTokenFailed = it.ensureTokenFailed
            // Rethrowing here sends the carried error to catch, with the URL and status code
            // already recorded.
            it.exception?.let { e ->
                throw e
            }
            // A null body counts as a failure and is tagged with the trace id.
            emit(it.res ?: throw RuntimeException("body was null $traceId"))
        }
    }.catch { e ->
        if (requestId != null && (respCode == null || respCode == 502)) {
            // fall back to a stored offline response for this request
            helper.get().getOfflineResponseByRequest
                .invoke(GetOfflineResponseByRequest.Params(requestId))
                .firstOrNull()
                ?.response?.let {
                    // This runs only when a requestId is given and there is no status code or a
                    // 502. The original error is dropped, and if no stored response exists the
                    // flow completes without emitting.
                    emit(gson.fromJson(it, object : TypeToken<T>() {}.type))
                }
        } else {
            // standard error
            if (!(respCode == 404 && url != null && listOf(
                    "/profile_image",
                    "/image",
                    "/date_planner"
                ).any { url?.contains(it, ignoreCase = true) == true })
            ) {
                // Every other failure is tracked, except a 404 whose URL contains one of the
                // listed paths; for example, a 404 on ".../profile_image" is not tracked but is
                // still rethrown.
                helper.get().trackEvent.invoke(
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
            // A token failure on a call that needs auth surfaces as a not-signed-in error instead
            // of the original one.
            if (requiresAuth && ensuredTokenFailed) {
                throw CUPNotSignedInException("failed to get token [$traceId] [$url] [$respCode] [$e]")
            }
            throw e
        }
    }
}
