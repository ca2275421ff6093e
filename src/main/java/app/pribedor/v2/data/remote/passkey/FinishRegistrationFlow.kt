/*
 * Runs one API request through Service.makeRequestInternal as a cold Flow that emits the parsed
 * Success body, with a fallback path and error reporting. The flow body records the request URL,
 * status code and token-failure flag in local variables, and the catch block reads them afterwards
 * to choose what to do. When a request id is known and there was no status code or a 502, a stored
 * offline response for that id is parsed with Gson and emitted instead. Otherwise an API_ERROR
 * analytics event is tracked and the error is rethrown, becoming a not-signed-in exception when
 * authentication was required and getting a token failed.
 */
package app.pribedor.v2.data.remote.passkey

import app.pribedor.network.CUPNotSignedInException
import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.AnalyticEvent
import app.pribedor.network.api.model.Success
import app.pribedor.v2.data.remote.Service
import app.pribedor.v2.domain.usecase.analytics.TrackEvent
import app.pribedor.v2.domain.usecase.offline.GetOfflineResponseByRequest
import com.google.gson.reflect.TypeToken
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import retrofit2.Response

class FinishRegistrationFlow(
    private val service: Service,
    private val requestId: String?,
    private val requiresAuth: Boolean,
    private val withAuth: Boolean,
    private val forceZipRequest: Boolean,
    private val refreshTokens: Boolean,
    private val token: String?,
    private val requestFn: suspend (apiInstance: DefaultApi) -> Response<Success>
) {
    operator fun invoke(scope: CoroutineScope): Flow<Success> {
        var url: String? = null
        var respCode: Int? = null
        // Random tag created once per invoke call; it links the null-body error, the analytics
        // event and the not-signed-in message for the same request.
        val trace = UUID.randomUUID().toString()
        var ensureTokenFailed = false

        return flow<Success> {
            val result = service.makeRequestInternal(
                requestId = requestId,
                requiresAuth = requiresAuth,
                withAuth = withAuth,
                forceZipRequest = forceZipRequest,
                refreshTokens = refreshTokens,
                token = token,
                requestFn = requestFn,
                0
            )
            url = result.url
            respCode = result.statusCode
            ensureTokenFailed = result.ensureTokenFailed
            // A failure carried in the result is thrown here, so the catch block handles it with
            // the URL and status code already recorded.
            result.exception?.let { throw it }
            val res = result.res ?: throw RuntimeException("body was null $trace")
            emit(res)
        }.catch { e ->
            // Without a status code or on 502, serve the stored offline response instead of failing
            if (requestId != null && (respCode == null || respCode == 502)) {
                val getOfflineResponseByRequest = service.helper.get().getOfflineResponseByRequest
                val params = GetOfflineResponseByRequest.Params(requestId)
                val response = getOfflineResponseByRequest.invoke(params).firstOrNull()
                // If no stored response exists for the id, nothing is emitted and the original
                // error is dropped, so the flow completes empty.
                if (response?.response != null) {
                    val type = object : TypeToken<Success>() {}.type
                    val successResponse = service.gson.fromJson<Success>(response.response, type)
                    emit(successResponse)
                }
            } else {
                // 404s on image and date planner paths are not reported as API errors
                var isImagePath = false
                if (respCode == 404 && url != null) {
                    val imagePathKeywords = listOf("/profile_image", "/image", "/date_planner")
                    // Matching is a case-insensitive substring test: a 404 from a URL ending in
                    // /users/5/PROFILE_IMAGE skips tracking, while a 404 on any other path is
                    // tracked.
                    isImagePath = imagePathKeywords.any { keyword ->
                        url?.contains(keyword, ignoreCase = true) == true
                    }
                }
                if (!isImagePath) {
                    // The tracking flow is collected to completion before the error is rethrown
                    // below.
                    val trackEvent = service.helper.get().trackEvent
                    trackEvent.invoke(
                        TrackEvent.Params(
                            AnalyticEvent.API_ERROR,
                            mapOf(
                                "trace" to trace,
                                "code" to respCode,
                                "url" to url
                            )
                        )
                    ).collect()
                }
                if (requiresAuth && ensureTokenFailed) {
                    throw CUPNotSignedInException("failed to get token [$trace] [$url] [$respCode] [$e]")
                } else {
                    throw e
                }
            }
        }
    }
}
