/*
 * Posts the user's communication consent, stamped with the current time, and returns the outcome
 * as a flow of the saved consent. The flow body runs the base service's request helper and copies
 * its URL, status code and token-failure flag into local variables. The catch block reads those
 * variables to choose how to fail: emit a stored offline response, log an analytics error,
 * rethrow, or report the user as not signed in.
 */
package app.pribedor.v2.data.remote.consent

import app.pribedor.network.CUPNotSignedInException
import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.AnalyticEvent
import app.pribedor.network.api.model.UserConsent
import app.pribedor.v2.data.remote.Service
import app.pribedor.v2.data.remote.ServiceHelper
import app.pribedor.v2.domain.usecase.analytics.TrackEvent
import app.pribedor.v2.domain.usecase.offline.GetOfflineResponseByRequest
import com.google.gson.reflect.TypeToken
import java.time.OffsetDateTime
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

class ConsentService @Inject constructor(
    helper: dagger.Lazy<ServiceHelper>
) : Service(helper) {

    /**
     * withContext only surrounds building the flow and returns at once; the POST runs later, when
     * the flow is collected, in the collector's context.
     */
    suspend fun updateUserConsent(receiveCommunications: Boolean): Flow<UserConsent> =
        withContext(Dispatchers.IO) {
            val requestId: String? = null
            val requiresAuth = true
            val requestFn: suspend (DefaultApi) -> Response<UserConsent> = { api ->
                val now = OffsetDateTime.now()

                api.v2UsersMineConsentPost(UserConsent(now, receiveCommunications))
            }

            // These values are set inside the flow body and read in catch; if the request call
            // itself throws, they keep null or false.
            var url: String? = null
            var respCode: Int? = null
            var ensuredTokenFailed = false
            // One trace id ties together the exception message, the analytics event and the
            // not-signed-in message.
            val traceId = UUID.randomUUID().toString()

            flow<UserConsent> {
                val result = makeRequestInternal(requestId, requiresAuth, true, false, true, null, requestFn, 0)
                url = result.url
                respCode = result.statusCode
                ensuredTokenFailed = result.ensureTokenFailed
                // The request's exception is rethrown before the body is checked, so catch sees
                // the original error.
                result.exception?.let { throw it }
                // A response with no exception but a null body still fails, with the trace id in
                // the message.
                val res = result.res ?: throw RuntimeException("body was null $traceId")
                emit(res)
            }.catch { e ->
                val code = respCode
                // Without a response code or on a bad gateway, fall back to the stored offline response
                if (requestId != null && (code == null || code == 502)) {
                    val offline = helper.get().getOfflineResponseByRequest(
                        GetOfflineResponseByRequest.Params(requestId)
                    ).firstOrNull()
                    val response = offline?.response
                    if (response != null) {
                        val value: UserConsent =
                            gson.fromJson(response, object : TypeToken<UserConsent>() {}.type)
                        emit(value)
                    }
                    return@catch
                }

                // A 404 on these paths is expected and is not reported
                val ignored = code == 404 && url != null &&
                    listOf("/profile_image", "/image", "/date_planner").any { path ->
                        url?.contains(path, true) == true
                    }
                // A 404 whose URL contains a listed path, such as "/users/date_planner", is not
                // tracked, but the error is still thrown below.
                if (!ignored) {
                    helper.get().trackEvent(
                        TrackEvent.Params(
                            AnalyticEvent.API_ERROR,
                            mapOf("trace" to traceId, "code" to respCode, "url" to url)
                        )
                    ).collect()
                }

                // Because requiresAuth is true here, only a failed token check swaps the original
                // error for CUPNotSignedInException.
                if (!requiresAuth || !ensuredTokenFailed) {
                    throw e
                }
                throw CUPNotSignedInException("failed to get token [$traceId] [$url] [$respCode] [$e]")
            }
        }
}
