/*
 * Sends feedback text and an optional email address to the feedback endpoint and returns the
 * outcome as a cold Flow of Success. The request lambda goes to the inherited makeRequestInternal,
 * whose result holds the URL, status code, token outcome, exception and body. These values are
 * saved in local variables, and the catch block reads them to choose between an offline fallback,
 * error tracking and the exception to rethrow. A random trace id links thrown messages to the
 * tracked event.
 */
package app.pribedor.v2.data.remote.feedback

import app.pribedor.network.CUPNotSignedInException
import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.AnalyticEvent
import app.pribedor.network.api.model.SubmitFeedbackRequest
import app.pribedor.network.api.model.Success
import app.pribedor.v2.data.remote.Service
import app.pribedor.v2.data.remote.ServiceHelper
import app.pribedor.v2.domain.usecase.analytics.TrackEvent
import app.pribedor.v2.domain.usecase.offline.GetOfflineResponseByRequest
import com.google.gson.reflect.TypeToken
import dagger.Lazy
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import retrofit2.Response

class FeedbackService @Inject constructor(helper: Lazy<ServiceHelper>) :
    Service(helper) {

    /**
     * Submit feedback
     */
    suspend fun submitFeedback(
        emailAddress: String?,
        feedback: String,
    ): Flow<Success> {
        val requestFn: suspend (DefaultApi) -> Response<Success> = { api ->
            api.feedbackPost(
                submitFeedbackRequest = SubmitFeedbackRequest(
                    content = feedback,
                    emailAddress = emailAddress,
                ),
            )
        }
        // Because requestId is null, the offline fallback in catch is skipped, so every failure
        // goes on to the tracking and rethrow steps.
        val requestId: String? = null
        val requiresAuth = true
        val withAuth = true
        val forceZipRequest = false
        val refreshTokens = true
        val token: String? = null
        // withContext only wraps building the Flow on IO; the flow body runs later, in the context
        // of whoever collects it.
        return withContext(Dispatchers.IO) {
            // The flow body writes these captured variables and catch reads them, so they hold the
            // values from the latest collection.
            var url: String? = null
            var respCode: Int? = null
            var ensuredTokenFailed = false
            val traceId = UUID.randomUUID().toString()
            flow {
                // The trailing 0 is passed to makeRequestInternal as given.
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
                ensuredTokenFailed = result.ensureTokenFailed
                // Rethrowing here sends a request failure into catch with url and respCode already
                // set.
                result.exception?.let { throw it }
                // A missing body is treated as a failure and tagged with the trace id.
                val res = result.res ?: throw RuntimeException("body was null $traceId")
                emit(res)
            }.catch { e ->
                // Fall back to a stored offline response when the server could not be reached
                if (requestId != null && (respCode == null || respCode == 502)) {
                    val offlineResponse = helper.get().getOfflineResponseByRequest
                        .invoke(GetOfflineResponseByRequest.Params(requestId))
                        .firstOrNull()
                    val json = offlineResponse?.response
                    if (json != null) {
                        emit(gson.fromJson<Success>(json, object : TypeToken<Success>() {}.type))
                    }
                    return@catch
                }
                // Missing images and date planner entries are expected and not reported
                val currentUrl = url
                // For example, a 404 on a URL containing "/image" is not tracked, while a 500 on
                // the same URL is tracked.
                val ignored = respCode == 404 && currentUrl != null &&
                    listOf("/profile_image", "/image", "/date_planner").any {
                        currentUrl.contains(it, ignoreCase = true)
                    }
                if (!ignored) {
                    helper.get().trackEvent.invoke(
                        TrackEvent.Params(
                            AnalyticEvent.API_ERROR,
                            mapOf("trace" to traceId, "code" to respCode, "url" to url),
                        ),
                    ).collect()
                }
                // A failed token step replaces the original error with a not-signed-in exception,
                // which includes e in its message.
                if (requiresAuth && ensuredTokenFailed) {
                    throw CUPNotSignedInException("failed to get token [$traceId] [$url] [$respCode] [$e]")
                }
                throw e
            }
        }
    }
}
