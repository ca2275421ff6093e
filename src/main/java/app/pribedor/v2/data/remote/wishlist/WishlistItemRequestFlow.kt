/*
 * Builds a cold flow that makes one API request for a wishlist item and emits its body. The
 * request result's url, status code and token-failure flag are copied into locals shared with the
 * catch block, which uses them to pick a recovery path. With a request id and no code or a 502, a
 * stored offline response is emitted instead. Otherwise the error is sent to analytics and
 * rethrown, or replaced by a not-signed-in exception.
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

internal fun Service.wishlistItemRequestFlow(
    requestId: String?,
    requiresAuth: Boolean,
    withAuth: Boolean,
    forceZipRequest: Boolean,
    refreshTokens: Boolean,
    token: String,
    requestFn: suspend DefaultApi.() -> Response<UserWishlistItem>
): Flow<UserWishlistItem> {
    // Created once per call here, so every collection of the returned flow shares this trace.
    val trace = UUID.randomUUID().toString()
    var url: String? = null
    var respCode: Int? = null
    var ensureTokenFailed = false
    return flow {
        makeRequestInternal(
            requestId,
            requiresAuth,
            withAuth,
            forceZipRequest,
            refreshTokens,
            token,
            requestFn,
            0
        ).run {
            // Copied before the exception is rethrown so the catch block can read them; a later
            // collection overwrites them.
            url = this.url
            respCode = this.statusCode
            ensureTokenFailed = this.ensureTokenFailed
            this.exception?.let { throw it }
            emit(res ?: throw RuntimeException("body was null $trace"))
        }
    }.catch { throwable ->
        if (requestId != null && (respCode == null || respCode == 502)) {
            // Example: requestId set and respCode null, because the request threw before
            // returning, so the cached response is looked up instead.
            val result = helper.get().getOfflineResponseByRequest(
                GetOfflineResponseByRequest.Params(requestId)
            ).firstOrNull()
            // With no stored response the flow completes without emitting or throwing.
            result?.response?.let {
                emit(gson.fromJson(it, object : TypeToken<UserWishlistItem>() {}.type))
            }
        } else {
            // 404s on these paths are expected and not reported
            if (!(respCode == 404 && listOf("/profile_image", "/image", "/date_planner").any { url?.contains(it, true) == true })) {
                // Only this branch reports, so failures on the offline path are never tracked.
                helper.get().trackEvent(
                    TrackEvent.Params(
                        AnalyticEvent.API_ERROR,
                        mapOf("trace" to trace, "code" to respCode, "url" to url)
                    )
                ).collect()
            }
            // Replaces the original throwable, which survives only as text in the message.
            if (requiresAuth && ensureTokenFailed) {
                throw CUPNotSignedInException("failed to get token [$trace] [$url] [$respCode] [$throwable]")
            }
            throw throwable
        }
    }
}
