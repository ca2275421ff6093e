/*
 * Wraps two what's-new API calls as flows that each emit one response body, built by one shared
 * helper on top of the base Service request machinery. The helper stores the URL, status code and
 * token outcome from the request result in local variables. The catch block reads them to choose a
 * path: replay a stored offline response, report the error to analytics, rethrow, or raise a
 * not-signed-in exception.
 */
package app.pribedor.v2.data.remote.whatsnew

import app.pribedor.network.CUPNotSignedInException
import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.AnalyticEvent
import app.pribedor.network.api.model.Success
import app.pribedor.network.api.model.WhatsNew
import app.pribedor.v2.data.remote.Service
import app.pribedor.v2.data.remote.ServiceHelper
import app.pribedor.v2.domain.usecase.analytics.TrackEvent
import app.pribedor.v2.domain.usecase.offline.GetOfflineResponseByRequest
import com.google.gson.reflect.TypeToken
import dagger.Lazy
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import retrofit2.Response

class WhatsNewService @Inject constructor(
    helper: Lazy<ServiceHelper>
) : Service(helper) {

    suspend fun fetchWhatsNew(): Flow<List<WhatsNew>> =
        whatsNewRequestAsFlow(
            requestId = "FETCH_WHATS_NEW",
            requestFn = { it.whatsNewGet() }
        )

    suspend fun markSeen(whatsNewId: UUID): Flow<Success> =
        whatsNewRequestAsFlow(
            requestId = "MARK_WHATS_NEW_SEEN",
            requestFn = { it.whatsNewWhatsNewIdMarkSeenPost(whatsNewId) }
        )

    /**
     * T must be reified so the TypeToken in the catch block can capture the full body type, such
     * as List<WhatsNew>, when stored offline JSON is parsed.
     */
    private suspend inline fun <reified T> whatsNewRequestAsFlow(
        requestId: String?,
        requiresAuth: Boolean = true,
        withAuth: Boolean = true,
        forceZipRequest: Boolean = false,
        refreshTokens: Boolean = true,
        token: String? = null,
        noinline requestFn: suspend (DefaultApi) -> Response<T>
    ): Flow<T> = withContext(Dispatchers.IO) {
        // These stay null until a result arrives, so a failure before that is handled as having no
        // status code.
        var url: String? = null
        var respCode: Int? = null
        // One trace id links the body-null message, the analytics event and the not-signed-in
        // message for a single call.
        val traceId = UUID.randomUUID().toString()
        var ensuredTokenFailed = false
        flow<T> {
            // Failures come back inside the result rather than being thrown, so the fields below
            // are recorded before any exception is raised.
            val result = makeRequestInternal(
                requestId, requiresAuth, withAuth, forceZipRequest, refreshTokens, token, requestFn, 0
            )
            url = result.url
            respCode = result.statusCode
            ensuredTokenFailed = result.ensureTokenFailed
            if (result.exception != null) {
                throw result.exception
            }
            // A missing body is turned into an exception so it reaches the catch block with its
            // status code already recorded.
            val res = result.res ?: throw RuntimeException("body was null $traceId")
            emit(res)
        }.catch { e ->
            // Without a status code or on a bad gateway, fall back to the stored offline response
            if (requestId != null && (respCode == null || respCode == 502)) {
                val response = helper.get().getOfflineResponseByRequest(
                    GetOfflineResponseByRequest.Params(requestId)
                ).firstOrNull()
                // With no stored response the flow completes without emitting; for example, a 502
                // on FETCH_WHATS_NEW with stored JSON emits that parsed list instead.
                if (response?.response != null) {
                    emit(gson.fromJson<T>(response.response, object : TypeToken<T>() {}.type))
                }
                return@catch
            }

            // Missing images and date planner entries are expected and are not reported
            val expectedNotFound = respCode == 404 && url != null &&
                listOf("/profile_image", "/image", "/date_planner").any {
                    url?.contains(it, ignoreCase = true) == true
                }
            if (!expectedNotFound) {
                helper.get().trackEvent(
                    TrackEvent.Params(
                        AnalyticEvent.API_ERROR,
                        mapOf("trace" to traceId, "code" to respCode, "url" to url)
                    )
                ).collect()
            }

            // For example, a 500 whose token step succeeded rethrows the original error; only an
            // auth-required call whose token step failed becomes CUPNotSignedInException.
            if (!requiresAuth || !ensuredTokenFailed) {
                throw e
            }
            throw CUPNotSignedInException("failed to get token [$traceId] [$url] [$respCode] [$e]")
        }
    }
}
