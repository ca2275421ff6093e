/*
 * Runs one API request, given by requestFn, as a cold flow and emits its Success body. The url,
 * status code and token-failure flag from makeRequestInternal are saved in captured variables
 * before any error is rethrown, so the catch block can pick a path. With a requestId and either no
 * status code or a 502, a stored offline response is parsed with gson and emitted instead.
 * Otherwise the error is tracked as API_ERROR and rethrown, as CUPNotSignedInException when auth
 * was required and getting the token failed.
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
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import retrofit2.Response
import java.util.UUID

internal fun Service.addCalendarsFlow(
    requestId: String?,
    requiresAuth: Boolean,
    withAuth: Boolean,
    forceZipRequest: Boolean,
    refreshTokens: Boolean,
    token: String?,
    requestFn: suspend (DefaultApi) -> Response<Success>,
): Flow<Success> {
    // Created once per call, not once per collection, so collecting the returned flow again reuses
    // this trace id and overwrites the same state.
    val traceId = UUID.randomUUID().toString()
    var respCode: Int? = null

    var url: String? = null
    var ensureTokenFailed = false

    return flow {
        val result = makeRequestInternal(
            requestId,
            requiresAuth,
            withAuth,
            forceZipRequest,
            refreshTokens,
            token,
            requestFn,
            0
        )

        url = result.url
        respCode = result.statusCode
        ensureTokenFailed = result.ensureTokenFailed
        result.exception?.let {
            throw it
        }


        val res = result.res ?: throw RuntimeException("body was null $traceId")
        emit(res)
    }.catch {
        // No response or a bad gateway: serve the stored offline response instead
        if (requestId != null && (respCode == null || respCode == 502)) {
            this@addCalendarsFlow.helper.get().getOfflineResponseByRequest.invoke(
                GetOfflineResponseByRequest.Params(requestId)
            ).firstOrNull()?.response?.let {
                emit(gson.fromJson<Success>(it, object : TypeToken<Success>() {}.type))
            }
            // Completes the flow normally even when no offline entry exists, so the collector gets
            // no item and no error.
            return@catch
        }
        val retrofit404RegexList = listOf("/profile_image", "/image", "/date_planner")
        // Case-insensitive substring match: a 404 from a url containing /Image skips tracking but
        // is still rethrown.
        if (!(respCode == 404 && url?.let { retrofit404RegexList.any { regex -> it.contains(regex, true) } } == true)) {
            helper.get().trackEvent.invoke(
                TrackEvent.Params(
                    AnalyticEvent.API_ERROR,
                    mapOf("trace" to traceId, "code" to respCode, "url" to url)
                )
            ).collect()
        }
        if (requiresAuth && ensureTokenFailed) {
            throw CUPNotSignedInException("failed to get token [$traceId] [$url] [$respCode] [$it]")
        } else {
            throw it
        }
    }
}
