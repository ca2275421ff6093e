/*
 * Makes one API call through makeRequestInternal inside a cold flow and emits the User body. The
 * body stores the URL, status and token-failure flag in variables the catch handler reads: with a
 * requestId and no status or a 502 it emits a stored offline response, otherwise it tracks an
 * API_ERROR event and rethrows.
 */
package app.pribedor.v2.data.remote.user

import app.pribedor.network.CUPNotSignedInException
import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.AnalyticEvent
import app.pribedor.network.api.model.User
import app.pribedor.v2.data.remote.Service
import app.pribedor.v2.domain.usecase.analytics.TrackEvent
import app.pribedor.v2.domain.usecase.offline.GetOfflineResponseByRequest
import java.util.UUID
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import retrofit2.Response

internal suspend fun Service.updateDateFrequencyRuleFlow(
    requestId: String?,
    requiresAuth: Boolean,
    withAuth: Boolean,
    forceZipRequest: Boolean,
    refreshTokens: Boolean,
    token: String?,
    requestFn: suspend (DefaultApi) -> Response<User>,
): Flow<User> = coroutineScope {
    // Set in the flow body before any throw; they stay null if makeRequestInternal itself throws,
    // which routes to the offline path.
    var url: String? = null
    var respCode: Int? = null
    val traceId = UUID.randomUUID().toString()
    var ensuredTokenFailed = false
    flow {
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
        ensuredTokenFailed = result.ensureTokenFailed
        result.exception?.let { throw it }
        // A successful response with no body still fails and reaches the catch handler.
        emit(result.res ?: throw RuntimeException("body was null $traceId"))
    }.catch { e ->
        // Without a status code or on a 502, serve the stored offline response instead.
        if (requestId != null && (respCode == null || respCode == 502)) {
            helper.get().getOfflineResponseByRequest(GetOfflineResponseByRequest.Params(requestId)).firstOrNull()
                ?.apply {
                    // If the stored entry has no response, the flow completes without emitting.
                    if (response != null) {
                        emit(gson.fromJson(response, UserTypeToken().type))
                    }
                }
        } else {
            // Example: a 404 from a URL containing /profile_image skips tracking but is still
            // rethrown, while a 500 there is tracked.
            if (!(respCode == 404 && url != null && listOf(
                    "/profile_image",
                    "/image", "/date_planner"
                ).any { url?.contains(it, ignoreCase = true) == true })
            ) helper.get().trackEvent(
                TrackEvent.Params(
                    AnalyticEvent.API_ERROR,
                    mapOf(
                        "trace" to traceId,
                        "code" to respCode,
                        "url" to url
                    )
                )
            ).collect()
            // Reported as not signed in only when auth was required and token ensuring failed;
            // other errors are rethrown unchanged.
            if (requiresAuth && ensuredTokenFailed) throw CUPNotSignedInException("failed to get token [$traceId] [$url] [$respCode] [$e]")
            else throw e
        }
    }
}
