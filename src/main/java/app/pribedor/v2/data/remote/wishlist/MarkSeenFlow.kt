/*
 * Wraps one API call in a cold flow that emits its body as a UserWishlistItem and recovers or
 * reclassifies failures. The request URL, status code and token-failure flag are written to
 * captured locals so the catch block can read them. With a request id and either no status or a
 * 502, it emits a cached offline response if one exists; otherwise it logs an API_ERROR event,
 * skipping 404s on listed paths, and rethrows, as CUPNotSignedInException when auth was required
 * and token ensuring failed.
 */
package app.pribedor.v2.data.remote.wishlist

import app.pribedor.network.CUPNotSignedInException
import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.AnalyticEvent
import app.pribedor.network.api.model.UserWishlistItem
import app.pribedor.v2.data.remote.Service
import app.pribedor.v2.domain.usecase.analytics.TrackEvent
import app.pribedor.v2.domain.usecase.offline.GetOfflineResponseByRequest
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import retrofit2.Response

@Suppress("UNCHECKED_CAST")
internal fun Service.markSeenFlow(
    requestId: String?,
    requiresAuth: Boolean,
    withAuth: Boolean,
    forceZipRequest: Boolean,
    refreshTokens: Boolean,
    token: String?,
    requestFn: suspend DefaultApi.() -> Response<*>,
): Flow<UserWishlistItem> {
    // Each collection of the returned flow overwrites these.
    var requestBaseUrl: String? = null
    var requestCode: Int? = null
    var ensuredTokenFailed = false
    // One trace id per call, shared by every collection, links the error message and the analytics
    // event.
    val trace = UUID.randomUUID().toString()
    val skippedCodes = listOf(
        "/profile_image",
        "/image",
        "/date_planner",
    )
    return flow {
        val requestResult =
            makeRequestInternal(requestId, requiresAuth, withAuth, forceZipRequest, refreshTokens, token, requestFn as suspend DefaultApi.() -> Response<Any>, 0)
        requestBaseUrl = requestResult.url
        requestCode = requestResult.statusCode
        ensuredTokenFailed = requestResult.ensureTokenFailed
        requestResult.exception?.run { throw this }
        val res =
            requestResult.res ?: throw RuntimeException("body was null $trace")

        // Unchecked cast; relies on requestFn returning a UserWishlistItem body.
        emit(res as UserWishlistItem)
    }.catch { ex ->
        // Fall back to a cached offline response when there was no response or a bad gateway
        if (requestId != null && (requestCode == null || requestCode == 502)) {
            val response =
                helper.get().getOfflineResponseByRequest(GetOfflineResponseByRequest.Params(requestId))
                    .firstOrNull()

            // With no cached body the flow completes without emitting and the original exception
            // is dropped.
            if (response?.response != null) {
                emit(gson.fromJson(response.response, UserWishlistItemTypeToken().type))
            }

            return@catch
        }

        // Matching ignores case, so a 404 on a URL containing "/Image" is not logged.
        val skipLogging = requestCode == 404 &&
            requestBaseUrl != null &&
            skippedCodes.any { requestBaseUrl!!.contains(it, ignoreCase = true) }

        if (!skipLogging) {
            helper.get().trackEvent(
                TrackEvent.Params(
                    AnalyticEvent.API_ERROR,
                    mapOf(
                        "trace" to trace,
                        "code" to requestCode,
                        "url" to requestBaseUrl,
                    ),
                ),
            ).collect()
        }

        if (!requiresAuth || !ensuredTokenFailed) {
            throw ex
        }

        throw CUPNotSignedInException("failed to get token [$trace] [$requestBaseUrl] [$requestCode] [$ex]")
    }
}
