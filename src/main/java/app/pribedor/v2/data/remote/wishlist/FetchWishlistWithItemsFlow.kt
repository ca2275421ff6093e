/*
 * Wraps one API call that loads a wishlist with its items in a cold Flow that emits the body once.
 * The flow block calls makeRequestInternal and copies the URL, status code and token-failure flag
 * into variables that the catch handler reads. The handler then picks one outcome: emit a cached
 * offline reply, or report an analytics event and rethrow, or throw a sign-in exception.
 */
package app.pribedor.v2.data.remote.wishlist

import app.pribedor.network.CUPNotSignedInException
import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.AnalyticEvent
import app.pribedor.network.api.model.UserWishlistWithItems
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

fun Service.fetchWishlistWithItemsFlow(
    requestId: String?,
    requiresAuth: Boolean,
    withAuth: Boolean,
    forceZipRequest: Boolean,
    refreshTokens: Boolean,
    token: String?,
    requestFn: suspend (api: DefaultApi) -> Response<UserWishlistWithItems>,
): Flow<UserWishlistWithItems> {
    // These variables belong to the returned Flow, so each new collection overwrites them. If
    // makeRequestInternal throws, they keep their earlier values, null on the first run.
    var url: String? = null
    var respCode: Int? = null
    var ensureTokenFailed = false
    // Made once per call and put into the error message, the analytics event and the sign-in
    // exception so that they can be matched.
    val traceId: String = UUID.randomUUID().toString()

    return flow {
        val result = makeRequestInternal(
            requestId,
            requiresAuth,
            withAuth,
            forceZipRequest,
            refreshTokens,
            token,
            requestFn,
            0,
        )
        url = result.url
        respCode = result.statusCode
        ensureTokenFailed = result.ensureTokenFailed
        // Rethrown only after the fields are set, so the catch handler sees this response's code
        // and URL.
        result.exception?.let { throw it }

        emit(result.res ?: throw RuntimeException("body was null $traceId"))
    }.catch { e ->
        // Without a status code or on a 502, serve the cached offline response instead of failing.
        if (requestId != null && (respCode == null || respCode == 502)) {
            val responseFromCache =
                helper.get().getOfflineResponseByRequest.invoke(
                    GetOfflineResponseByRequest.Params(requestId),
                ).firstOrNull()
            // With no cached entry or a null response, nothing is emitted and the flow ends empty,
            // with no error.
            responseFromCache?.response?.let { responseString ->
                emit(
                    gson.fromJson(
                        responseString,
                        object : TypeToken<UserWishlistWithItems>() {}.type,
                    ),
                )
            }

            return@catch
        }

        // 404s on image and date planner endpoints are not reported.
        if (respCode != 404 ||
            listOf("/profile_image", "/image", "/date_planner").none {
                // The match is case-insensitive and on substrings: a 404 on ".../Image/1" is
                // skipped, but a 500 there is still reported.
                url?.contains(
                    it,
                    true,
                ) == true
            }
        ) {
            // collect() waits for tracking to finish before the error goes on.
            helper.get().trackEvent.invoke(
                TrackEvent.Params(
                    AnalyticEvent.API_ERROR,
                    mapOf("trace" to traceId, "code" to respCode, "url" to url),
                ),
            ).collect()
        }

        // The error becomes a sign-in exception only when auth is required and getting the token
        // failed.
        if (requiresAuth && ensureTokenFailed) {
            throw CUPNotSignedInException("failed to get token [$traceId] [$url] [$respCode] [$e]")
        }

        throw e
    }
}
