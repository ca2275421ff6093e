/*
 * Runs one user-item request through the service and emits the returned list as a cold flow. The
 * flow body copies the request's URL, status code and token-failure flag into outer locals that
 * the catch block reads, then fails on a returned exception or a null body. On failure with a
 * request id and either no status code or a 502, any stored offline response is parsed, emitted,
 * and the flow completes. Otherwise an API error is tracked, except for 404s on image or
 * date-planner URLs, and the error is rethrown.
 */
package app.pribedor.v2.data.remote.todos

import app.pribedor.network.CUPNotSignedInException
import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.AnalyticEvent
import app.pribedor.network.api.model.UserItem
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

internal fun fetchItemsFlow(
    service: Service,
    requestId: String?,
    requiresAuth: Boolean,
    withAuth: Boolean,
    forceZipRequest: Boolean,
    refreshTokens: Boolean,
    token: String?,
    requestFn: suspend (DefaultApi) -> Response<List<UserItem>>,
): Flow<List<UserItem>> {
    // These sit outside the flow so the catch block can read what the request wrote. If the
    // request call itself throws, they stay null or false, which routes a request with an id to
    // the offline path.
    var url: String? = null
    var respCode: Int? = null
    var ensuredTokenFailed = false

    // Created once per call, so every collection of the returned flow shares this trace id.
    val traceId = UUID.randomUUID().toString()

    return flow {
        val result = service.makeRequestInternal(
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
        ensuredTokenFailed = result.ensureTokenFailed

        result.exception?.let { throw it }

        val res = result.res ?: throw RuntimeException("body was null $traceId")

        emit(res)
    }
        .catch { e ->
            // Without a response code or on a bad gateway, serve the stored offline response instead of failing
            if (requestId != null && (respCode == null || respCode == 502)) {
                val response =
                    service.helper.get().getOfflineResponseByRequest(GetOfflineResponseByRequest.Params(requestId))
                        .firstOrNull()

                val res = response?.response
                if (res != null) {
                    emit(
                        service.gson.fromJson<List<UserItem>>(
                            res,
                            object : TypeToken<List<UserItem>>() {}.type,
                        )
                    )
                }
                // Completes without an error, emitting nothing if no offline response is stored.
                return@catch
            } else if (!(respCode == 404 && (url?.contains("/profile_image", ignoreCase = true) == true || url?.contains("/image", ignoreCase = true) == true || url?.contains("/date_planner", ignoreCase = true) == true))) {
                service.helper.get().trackEvent(
                    TrackEvent.Params(
                        AnalyticEvent.API_ERROR,
                        mapOf(
                            "trace" to traceId,
                            "code" to respCode,
                            "url" to url,
                        )
                    )
                ).collect()
            }

            if (requiresAuth && ensuredTokenFailed) {
                throw CUPNotSignedInException("failed to get token [$traceId] [$url] [$respCode] [$e]")
            }

            throw e
        }
}
