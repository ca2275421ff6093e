/*
 * Wraps one save-comment call to Service.makeRequestInternal in a cold Flow that emits the
 * returned UserComment and handles failures in a catch stage. The request runs only when the flow
 * is collected. The URL, status code and token-failure flag are copied into locals so that the
 * catch stage can choose a path. With a requestId and either no status or a 502, it replays a
 * cached offline response. Otherwise it tracks an API error (except a 404 on image or date-planner
 * URLs), then rethrows, as CUPNotSignedInException when auth was required and getting a token
 * failed.
 */
package app.pribedor.v2.data.remote.comment

import app.pribedor.network.CUPNotSignedInException
import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.AnalyticEvent
import app.pribedor.network.api.model.UserComment
import app.pribedor.v2.data.remote.Service
import app.pribedor.v2.domain.usecase.analytics.TrackEvent
import app.pribedor.v2.domain.usecase.offline.GetOfflineResponseByRequest
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import retrofit2.Response
import java.net.HttpURLConnection
import java.util.UUID

internal class SaveEventCommentFlow(
    private val service: Service,
    private val requestId: String?,
    private val requiresAuth: Boolean,
    private val withAuth: Boolean,
    private val forceZipRequest: Boolean,
    private val refreshTokens: Boolean,
    private val token: String,
    private val requestFn: suspend (DefaultApi) -> Response<UserComment>,
) : suspend (CoroutineScope) -> Flow<UserComment> {
    override suspend operator fun invoke(scope: CoroutineScope): Flow<UserComment> {
        // These are declared outside the flow builder so the catch stage can read them. They stay
        // null or false if makeRequestInternal throws before returning.
        var url: String? = null
        var respCode: Int? = null
        var ensureTokenFailed = false
        // A single id per invoke tags the null-body error, the analytics event and the sign-in
        // exception, so all three can be matched.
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
            // These are stored before any rethrow, so the catch stage sees the status even for
            // failed calls.
            url = result.url
            respCode = result.statusCode
            ensureTokenFailed = result.ensureTokenFailed
            result.exception?.let { throw it }
            // A successful call that returns no body still counts as a failure and goes through
            // the catch stage.
            emit(result.res ?: throw RuntimeException("body was null $traceId"))
        }.catch { e ->
            if (requestId != null && (respCode == null || respCode == HttpURLConnection.HTTP_BAD_GATEWAY)) {
                // Only the first cached entry is used. If there is none, or its response is null,
                // nothing is emitted and the flow completes empty.
                service.helper.get().getOfflineResponseByRequest(
                    GetOfflineResponseByRequest.Params(requestId),
                ).firstOrNull()?.also { cachedResponse ->
                    if (cachedResponse.response != null) {
                        val response = service.gson.fromJson<UserComment>(
                            cachedResponse.response,
                            object : TypeToken<UserComment>() {}.type,
                        )
                        emit(response)
                    }
                }
                // the offline fallback ends the flow without rethrowing
                return@catch
            } else if (respCode == HttpURLConnection.HTTP_NOT_FOUND &&
                url != null &&
                (
                    url?.contains("/profile_image", true) == true ||
                        url?.contains("/image", true) == true ||
                        url?.contains("/date_planner", true) == true
                    )
            ) {
                // missing images and date plans are expected and not tracked
            } else {
                service.helper.get().trackEvent(
                    TrackEvent.Params(
                        AnalyticEvent.API_ERROR,
                        mapOf(
                            Pair("trace", traceId),
                            Pair("code", respCode),
                            Pair("url", url),
                        ),
                    ),
                ).collect()
            }
            if (requiresAuth) {
                if (ensureTokenFailed) {
                    throw CUPNotSignedInException("failed to get token [$traceId] [$url] [$respCode] [$e]")
                }
            }
            // Every path except the offline fallback rethrows, so an untracked 404 still fails the
            // flow.
            throw e
        }
    }
}
