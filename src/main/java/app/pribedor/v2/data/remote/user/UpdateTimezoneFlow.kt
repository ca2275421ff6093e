/*
 * Wraps one API call that returns a User in a flow: collecting it runs the request, records the
 * status code, URL and token flag, then emits the body. Any failure lands in the catch block,
 * which either replays a cached offline response for the request id or tracks an API error and
 * rethrows.
 */
package app.pribedor.v2.data.remote.user

import app.pribedor.network.CUPNotSignedInException
import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.AnalyticEvent
import app.pribedor.network.api.model.User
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

/**
 * Runs the timezone update request as a flow. On failure it falls back to the cached offline
 * response (no status code or 502), otherwise it reports the API error and rethrows.
 */
internal suspend fun Service.updateTimezoneFlow(
    requestFn: suspend DefaultApi.() -> Response<User>,
    requestId: String?,
    requiresAuth: Boolean,
    withAuth: Boolean,
    forceZipRequest: Boolean,
    refreshTokens: Boolean,
    token: String?,
): Flow<User> = coroutineScope {
    // Written inside the flow and read in catch, so catch sees the outcome of the failed attempt;
    // if makeRequestInternal itself throws, respCode stays null.
    var respCode: Int? = null
    var url: String? = null
    var ensureTokenFailed: Boolean = false
    // Tags the missing-body error, the analytics event and the sign-in exception so they can be
    // matched.
    val trace = UUID.randomUUID().toString()
    flow {
        val res =
            makeRequestInternal(
                requestId,
                requiresAuth,
                withAuth,
                forceZipRequest,
                refreshTokens,
                token,
                requestFn,
                0,
            )
        respCode = res.statusCode
        url = res.url
        ensureTokenFailed = res.ensureTokenFailed
        // Thrown exceptions reach catch with the fields above already set.
        if (res.exception != null) throw res.exception
        emit(
            res.res ?: throw RuntimeException("body was null $trace"),
        )
    }.catch {
        // Cache fallback applies only to no response or 502; with no cached entry the flow
        // completes without emitting and the error is dropped.
        if (requestId != null && (respCode == null || respCode == 502)) {
            val cachedResponse = helper.get().getOfflineResponseByRequest.invoke(GetOfflineResponseByRequest.Params(requestId)).firstOrNull()
            if (cachedResponse?.response != null) {
                emit(gson.fromJson(cachedResponse.response, object : TypeToken<User>() {}.type))
            }
        } else {
            // Case-insensitive: a 404 on a URL containing "/Image" is not tracked, but a 500 on it
            // is.
            val shouldSubmitError = !(respCode == 404 && (url?.contains(other = "/profile_image", ignoreCase = true) == true || url?.contains(other = "/image", ignoreCase = true) == true || url?.contains(other = "/date_planner", ignoreCase = true) == true))
            if (shouldSubmitError) {
                helper.get().trackEvent
                    .invoke(
                        TrackEvent.Params(
                            event = AnalyticEvent.API_ERROR,
                            props =
                                mapOf(
                                    "trace" to trace,
                                    "code" to respCode,
                                    "url" to url,
                                ),
                        ),
                    ).collect()
            }
            // A failure after the token step failed on an auth-required call becomes a
            // not-signed-in exception.
            if (requiresAuth && ensureTokenFailed) {
                throw CUPNotSignedInException("failed to get token [$trace] [$url] [$respCode] [$it]")
            } else {
                throw it
            }
        }
    }
}
