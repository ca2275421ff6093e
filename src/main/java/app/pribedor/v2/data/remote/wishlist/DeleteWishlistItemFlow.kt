/*
 * Runs a wishlist item delete as a cold Flow of Success, emitting the body once. State from
 * makeRequestInternal (url, status code, token flag) is saved in locals so the catch block can
 * decide what to do. With a requestId and either no status or a 502, a stored offline response is
 * emitted in place of the error, if one exists. Any other error is tracked as API_ERROR, except
 * 404s on a few listed paths, and then rethrown, or turned into CUPNotSignedInException when auth
 * was required and getting a token failed.
 */
package app.pribedor.v2.data.remote.wishlist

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

internal fun Service.deleteWishlistItemFlow(
    requestId: String? = null,
    requiresAuth: Boolean,
    withAuth: Boolean,
    forceZipRequest: Boolean,
    refreshTokens: Boolean,
    token: String? = null,
    request: suspend DefaultApi.() -> Response<Success>
): Flow<Success> {
    // Shared between the flow block and catch; a new collection overwrites them, and they stay
    // null on a first collection where makeRequestInternal throws.
    var url: String? = null
    var respCode: Int? = null
    var ensuredTokenFailed = false
    // Fixed for every collection of this flow, tying messages and events of one call together.
    val traceId = UUID.randomUUID().toString()

    return flow {
        val fResult = makeRequestInternal(
            requestId,
            requiresAuth,
            withAuth,
            forceZipRequest,
            refreshTokens,
            token,
            request,
            0
        )

        url = fResult.url
        respCode = fResult.statusCode
        ensuredTokenFailed = fResult.ensureTokenFailed

        // Throwing routes the carried exception into the catch block below.
        fResult.exception?.let { throw it }
        // A null body without an exception is turned into a failure tagged with the trace id.
        val res = fResult.res ?: throw RuntimeException("body was null $traceId")
        emit(res)
    }.catch { e ->
        // answer from the stored offline response for this request, if there is one
        if (requestId != null && (respCode == null || respCode == 502)) {
            val tResponse = helper.get().getOfflineResponseByRequest(
                GetOfflineResponseByRequest.Params(requestId)
            ).firstOrNull()
            if (tResponse?.response != null) {
                val response: Success =
                    gson.fromJson(
                        tResponse.response,
                        object : TypeToken<Success>() {}.type
                    )
                emit(response)
            }
            // Stops here without tracking or rethrowing; if nothing is stored, the flow ends
            // empty.
            return@catch
        }

        // 404s on these urls are not reported as api errors
        val report = respCode == 404 && url?.let { _url ->
            listOf(
                "/profile_image",
                "/image",
                "/date_planner"
            ).any { _url.contains(it, ignoreCase = true) }
        } == true
        // report is true only for a 404 on a listed path, e.g. .../image/5, and then no event is
        // sent.
        if (!report) {
            helper.get().trackEvent(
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
        // Otherwise the original error propagates to the collector unchanged.
        if(requiresAuth && ensuredTokenFailed) throw CUPNotSignedInException(
            "failed to get token [$traceId] [$url] [$respCode] [$e]"
        ) else {
            throw e
        }
    }
}
