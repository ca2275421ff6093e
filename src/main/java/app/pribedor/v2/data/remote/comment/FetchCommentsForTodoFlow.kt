package app.pribedor.v2.data.remote.comment

import app.pribedor.network.CUPNotSignedInException
import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.AnalyticEvent
import app.pribedor.network.api.model.UserComment
import app.pribedor.v2.data.remote.Service
import app.pribedor.v2.data.remote.ServiceHelper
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

/** Flow for fetching comments for a todo. */
@Suppress("LongParameterList")
internal fun Service.fetchCommentsForTodoFlow(
    requestId: String?,
    requiresAuth: Boolean,
    withAuth: Boolean,
    forceZipRequest: Boolean,
    refreshTokens: Boolean,
    token: String?,
    requestFn: suspend (DefaultApi) -> Response<List<UserComment>>,
): Flow<List<UserComment>> {
    // These are set only after makeRequestInternal returns, so if it throws they keep their
    // previous values, which are null or false on the first collection.
    var url: String? = null
    var respCode: Int? = null
    val traceId = UUID.randomUUID().toString()
    var ensuredTokenFailed = false

    return flow {
        val result =
            makeRequestInternal(
                requestId = requestId,
                requiresAuth = requiresAuth,
                withAuth = withAuth,
                forceZipRequest = forceZipRequest,
                refreshTokens = refreshTokens,
                token = token,
                requestFn = requestFn,
                attempt = 0,
            )

        url = result.url
        respCode = result.statusCode
        ensuredTokenFailed = result.ensureTokenFailed

        result.exception?.let { throw it }
        // A missing body with no exception still fails, with the trace id in the message.
        val res = result.res ?: throw RuntimeException("body was null $traceId")
        emit(res)
    }.catch { e ->
        // check for offline response
        if (requestId != null && (respCode == null || respCode == 502)) {
            // This runs when a request id exists and either no status code was recorded or the
            // server returned 502. Any other status skips the offline lookup.
            val response =
                (helper.get() as ServiceHelper).getOfflineResponseByRequest(
                    GetOfflineResponseByRequest.Params(requestId),
                ).firstOrNull()
            if (response?.response != null) {
                val res =
                    gson.fromJson<List<UserComment>>(
                        response.response,
                        object : TypeToken<List<UserComment>>() {}.type,
                    )
                emit(res)
            }
            // If no stored response exists, the flow completes empty and the original error is
            // dropped.
            return@catch
        }
        // a 404 on one of these paths is not reported as an API error
        val shouldTrackError =
            respCode != 404 ||
                listOf("/profile_image", "/image", "/date_planner").none { url?.contains(it, true) == true }
        // For example, a 404 on a url containing "/Image" is not tracked, while a 404 on another
        // url or a 500 on that url is tracked.
        if (shouldTrackError) {
            (helper.get() as ServiceHelper).trackEvent(
                TrackEvent.Params(
                    AnalyticEvent.API_ERROR,
                    mapOf("trace" to traceId, "code" to respCode, "url" to url),
                ),
            ).collect()
        }
        // On a request that requires auth, a token failure surfaces as a not-signed-in error
        // instead of the original exception.
        if (requiresAuth && ensuredTokenFailed) {
            throw CUPNotSignedInException(
                "failed to get token [$traceId] [$url] [$respCode] [$e]",
            )
        } else {
            throw e
        }
    }
}
