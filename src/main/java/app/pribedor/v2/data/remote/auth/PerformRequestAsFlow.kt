/*
 * Runs one API call as a cold Flow that emits the response body, and on failure may emit a cached
 * offline copy instead. The flow block stores the URL, status code and token-failure flag into
 * locals, and the catch block reads them to choose between the cache, an analytics report and a
 * rethrow.
 */
package app.pribedor.v2.data.remote.auth

import app.pribedor.network.CUPNotSignedInException
import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.AnalyticEvent
import app.pribedor.v2.data.model.offline.OfflineResponse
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

inline fun <reified T> Service.performRequestAsFlow(
    requestId: String?,
    requiresAuth: Boolean,
    withAuth: Boolean,
    forceZipRequest: Boolean,
    refreshTokens: Boolean,
    token: String?,
    noinline request: suspend DefaultApi.() -> Response<T>,
): Flow<T> {
    // If makeRequestInternal itself throws, respCode stays null on the first collection, so the
    // catch block tries the cache.
    var url: String? = null
    var respCode: Int? = null
    // Created once per call of this function, so repeated collections of the returned flow share
    // this trace id.
    val traceId = UUID.randomUUID().toString()
    var ensureTokenFailed = false
    return flow<T> {
        val r = makeRequestInternal(requestId, requiresAuth, withAuth, forceZipRequest, refreshTokens, token, request, 0)
        url = r.url
        respCode = r.statusCode
        ensureTokenFailed = r.ensureTokenFailed
        if (r.exception != null) {
            throw r.exception
        }
        // A null body throws here; with a respCode such as 200, the catch block reports the
        // failure and rethrows it.
        emit(r.res ?: throw RuntimeException("body was null $traceId"))
    }.catch { exception ->
        // if the request has failed, does not have a response code (no response from server) or got an Error502 (bad gateway)
        // try to get a already cached copy
        if (requestId != null && (respCode == null || respCode == 502)) {
            // If no stored copy has a response, nothing is emitted and the flow completes empty.
            val offline: OfflineResponse? = helper.get().getOfflineResponseByRequest(GetOfflineResponseByRequest.Params(requestId)).firstOrNull()
            if (offline?.response != null) {
                // Reified T lets the TypeToken keep generic arguments, such as List<Item>, for
                // Gson.
                val res: T = gson.fromJson(offline.response, object : TypeToken<T>() {}.type)
                emit(res)
            }
        } else {
            // Example: a 404 whose URL contains /Image matches case-insensitively, so it skips the
            // report but is still rethrown below.
            val is404Custom = respCode == 404 && listOf(
                "/profile_image",
                "/image",
                "/date_planner",
            ).any { url?.contains(it, true) == true }

            if (!is404Custom) {
                // report the failed request together with its trace id
                helper.get().trackEvent(
                    TrackEvent.Params(
                        event = AnalyticEvent.API_ERROR,
                        props = mapOf(
                            "trace" to traceId,
                            "code" to respCode,
                            "url" to url,
                        )
                    )
                ).collect()
            }

            // network request requiring auth to proceed but token was not retrieved
            if (requiresAuth && ensureTokenFailed) {
                // The sign-in error message keeps the trace id, URL, code and cause text.
                throw CUPNotSignedInException("failed to get token [$traceId] [$url] [$respCode] [$exception]")
            }

            // throw the same exception if not handled above
            throw exception
        }
    }
}
