/*
 * Runs one wishlist-item request through makeRequestInternal and returns it as a flow that emits
 * the parsed UserWishlistItem or fails. The URL, status code and token flag from the result are
 * copied into captured variables so that the catch handler can branch on them. With a requestId
 * and either no status or a 502, the handler emits a stored offline response instead of failing.
 * Otherwise it logs an API_ERROR event, except for 404s on image and date planner paths, and then
 * rethrows.
 */
package app.pribedor.v2.data.remote.wishlist

import app.pribedor.network.CUPNotSignedInException
import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.AnalyticEvent
import app.pribedor.network.api.model.UserWishlistItem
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

internal fun Service.saveWishlistItemFlow(
    requestId: String?,
    requiresAuth: Boolean,
    withAuthorization: Boolean,
    forceZipRequest: Boolean,
    refreshingTokens: Boolean,
    token: String,
    request: suspend DefaultApi.() -> Response<UserWishlistItem>
): Flow<UserWishlistItem> {
    // These variables are declared outside flow {}, so every collection of the returned flow
    // shares them and each run overwrites them. They stay null or false if the request never
    // returns a result.
    var url: String? = null
    var respCode: Int? = null
    var ensureTokenFailed = false
    // One traceId is created per call and reused in the null-body message, the analytics event and
    // the sign-in error, so these can be matched.
    val traceId = UUID.randomUUID().toString()

    return flow {
        val result = makeRequestInternal<UserWishlistItem>(
            requestId,
            requiresAuth,
            withAuthorization,
            forceZipRequest,
            refreshingTokens,
            token,
            request,
            0
        )
        url = result.url
        respCode = result.statusCode
        ensureTokenFailed = result.ensureTokenFailed
        // The exception is thrown only after the fields above are set, so the catch handler sees
        // this request's status code and URL.
        result.exception?.also { throw it }
        emit(result.res ?: throw RuntimeException("body was null $traceId"))
    }
        .catch { thr ->
            // No response or a 502: fall back to a stored offline response for this request
            if (requestId != null && (respCode == null || respCode == 502)) {
                val offlineResponse = helper.get().getOfflineResponseByRequest(
                    GetOfflineResponseByRequest.Params(requestId)
                ).firstOrNull()
                // If no offline response is stored, nothing is emitted and the original error is
                // swallowed, so the flow completes empty.
                offlineResponse?.response
                    ?.also { emit(gson.fromJson(it, object : TypeToken<UserWishlistItem>() {}.type)) }
            } else {
                // 404s on image and date planner endpoints are not reported as API errors
                val is404profileImageRequest = respCode == 404 &&
                        listOf("/profile_image", "/image", "/date_planner").any {
                            url?.contains(it, ignoreCase = true) == true
                        }

                if (!is404profileImageRequest) {
                    helper.get().trackEvent(
                        TrackEvent.Params(
                            AnalyticEvent.API_ERROR,
                            mapOf("trace" to traceId, "code" to respCode, "url" to url)
                        )
                    ).collect()
                }
                if (requiresAuth && ensureTokenFailed) {
                    throw CUPNotSignedInException("failed to get token [$traceId] [$url] [$respCode] [$thr]")
                } else {
                    throw thr
                }
            }
        }
}
