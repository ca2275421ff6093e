/*
 * Turns one API call that returns a Url into a cold Flow that emits the response body once. The
 * result of makeRequestInternal (url, status code, token-failure flag) is copied into local
 * variables so the catch block can decide what to do with an error. When a requestId is given and
 * there is no status code or the status is 502, a stored offline response is emitted instead of
 * failing. Other errors are logged as analytics events and rethrown, or turned into
 * CUPNotSignedInException when auth was required and getting a token failed.
 */
package app.pribedor.v2.data.remote.wishlist

import app.pribedor.network.CUPNotSignedInException
import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.AnalyticEvent
import app.pribedor.network.api.model.Url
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

fun Service.GenerateShareUrlFlow(
    requestId: String?,
    requiresAuth: Boolean,
    withAuth: Boolean,
    forceZipRequest: Boolean,
    refreshTokens: Boolean,
    token: String?,
    requestFn: suspend DefaultApi.() -> Response<Url>,
): Flow<Url> {
    // These variables are declared outside the flow builder, so every collection of the returned
    // Flow writes to the same variables, and the catch block reads what the last request left.
    var url: String? = null
    var respCode: Int? = null
    var ensureTokenFailed = false
    // The trace is made once per call of this function, not once per collection, and it links
    // error messages to the analytics event.
    val trace = UUID.randomUUID().toString()

    return flow {
        makeRequestInternal(
            requestId,
            requiresAuth,
            withAuth,
            forceZipRequest,
            refreshTokens,
            token,
            requestFn,
            0,
        ).apply {
            url = this.url
            respCode = this.statusCode
            ensureTokenFailed = this.ensureTokenFailed
            // The exception is thrown only after the state is copied, so the catch block sees this
            // request's code and url.
            exception?.run {
                throw this
            }
        }.run {
            res ?: run {
                throw RuntimeException("body was null $trace")
            }
        }.run {
            emit(this)
        }
    }.catch { e ->
        if (requestId != null && (respCode == null || respCode == 502)) {
            // fall back to the stored offline response for this request
            helper.get().getOfflineResponseByRequest(GetOfflineResponseByRequest.Params(requestId)).firstOrNull()?.let {
                it.response?.let { json ->
                    emit(
                        gson.fromJson(
                            json,
                            object : TypeToken<Url>() {}.type,
                        ),
                    )
                }
            }
            // This returns without rethrowing even when no offline response is stored, so the flow
            // then completes without emitting anything.
            return@catch
        }

        // For example, a 404 whose url contains "/image" skips the analytics event but is still
        // rethrown below.
        val isMediaItemNotFound = respCode == 404 && listOf(
            "/profile_image",
            "/image",
            "/date_planner",
        ).any { segment -> url?.contains(segment, ignoreCase = true) ?: false }
        if (!isMediaItemNotFound) {
            helper.get().trackEvent(
                TrackEvent.Params(
                    AnalyticEvent.API_ERROR,
                    mapOf(
                        "trace" to trace,
                        "code" to respCode,
                        "url" to url,
                    ),
                ),
            ).collect()
        }

        // CUPNotSignedInException replaces the original error only when requiresAuth and
        // ensureTokenFailed are both true.
        if (!requiresAuth || !ensureTokenFailed) {
            throw e
        }

        throw CUPNotSignedInException("failed to get token [$trace] [$url] [$respCode] [$e]")
    }
}
