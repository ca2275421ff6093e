/*
 * Runs one request through Service.makeRequestInternal inside a cold Flow that emits the returned
 * User or fails. A missing body counts as a failure too. The URL, status code and token-failure
 * flag are copied into variables shared with the catch block. That block uses them to choose
 * either a stored offline response, or an API_ERROR analytics event followed by a rethrow,
 * possibly as CUPNotSignedInException.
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
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import retrofit2.Response

internal class UpdateNotificationSettingsFlow(
    private val service: Service,
    private val requestId: String?,
    private val requiresAuth: Boolean,
    private val withAuth: Boolean,
    private val forceZipRequest: Boolean,
    private val refreshTokens: Boolean,
    private val token: String?,
    private val requestFn: suspend (DefaultApi) -> Response<User>,
) {

    fun asFlow(): Flow<User> {
        // These are declared outside the flow builder so the catch block can read what the request
        // stored. They stay null or false if makeRequestInternal itself throws, which leads to the
        // offline fallback when requestId is set.
        var url: String? = null
        var respCode: Int? = null
        var ensureTokenFailed = false
        // There is one trace id per asFlow call, shared by every collection, linking the error
        // message, the analytics event and the thrown exception.
        val trace = UUID.randomUUID().toString()
        return flow {
            val res = service.makeRequestInternal(
                requestId = requestId,
                requiresAuth = requiresAuth,
                withAuth = withAuth,
                forceZipRequest = forceZipRequest,
                refreshTokens = refreshTokens,
                token = token,
                requestFn = requestFn,
                0,
            )
            url = res.url
            respCode = res.statusCode
            ensureTokenFailed = res.ensureTokenFailed
            // An exception carried in the result is thrown before the body is checked, so it
            // reaches the catch block with the codes already set.
            res.exception?.let { throw it }
            res.res?.let {
                emit(it)
            } ?: throw RuntimeException("body was null $trace")
        }.catch { e ->
            // Without a response code or on a bad gateway, fall back to the stored offline response
            if (requestId != null && (respCode == null || respCode == 502)) {
                service.helper.get().getOfflineResponseByRequest(
                    GetOfflineResponseByRequest.Params(requestId),
                ).firstOrNull()?.let {
                    it.response?.let {
                        emit(service.gson.fromJson(it, object : TypeToken<User>() {}.type))
                    }
                }
                // This returns without rethrowing even when no offline response is stored, so the
                // flow then completes empty.
                return@catch
            }

            val assetCTAs = listOf(
                "/profile_image",
                "/image",
                "/date_planner",
            )
            // The match ignores case: a 404 on a URL containing "/Profile_Image" skips the event,
            // while a 500 on the same URL is tracked.
            val isAssetCTAsError = assetCTAs.any { constructedUrl ->
                respCode == 404 && url?.contains(constructedUrl, true) == true
            }

            if (isAssetCTAsError.not()) {
                service.helper.get().trackEvent(
                    TrackEvent.Params(
                        event = AnalyticEvent.API_ERROR,
                        props = mapOf(
                            "trace" to trace,
                            "code" to respCode,
                            "url" to url,
                        ),
                    ),
                ).collect()
            }

            if (requiresAuth && ensureTokenFailed) {
                throw CUPNotSignedInException("failed to get token [$trace] [$url] [$respCode] [$e]")
            }
            throw e
        }
    }
}
