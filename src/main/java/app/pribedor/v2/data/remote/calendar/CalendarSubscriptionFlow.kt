/*
 * Builds a cold flow that makes one subscription request through the service and emits the decoded
 * subscription. Each invoke creates Ref holders that the flow body fills with the URL, status code
 * and token-failure flag, and the catch handler reads them. With a request id and either no status
 * or a 502, the handler emits a stored offline copy instead of failing. Otherwise it records an
 * API error analytics event and rethrows. When auth was required and getting a token failed, it
 * throws a not-signed-in exception instead.
 */
package app.pribedor.v2.data.remote.calendar

import app.pribedor.network.CUPNotSignedInException
import app.pribedor.network.api.API
import app.pribedor.network.api.model.AnalyticEvent
import app.pribedor.network.api.model.UserCalendarSubscription
import app.pribedor.v2.data.remote.Service
import app.pribedor.v2.domain.usecase.analytics.TrackEvent
import app.pribedor.v2.domain.usecase.offline.GetOfflineResponseByRequest
import com.google.gson.reflect.TypeToken
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import retrofit2.Response

class CalendarSubscriptionFlow(
    private val service: Service,
    private val requestId: String?,
    private val requiresAuth: Boolean,
    private val withAuth: Boolean,
    private val forceZipRequest: Boolean,
    private val refreshTokens: Boolean,
    private val token: String?,
    private val requestFn: suspend API.() -> Response<UserCalendarSubscription>
) {
    operator fun invoke(): Flow<UserCalendarSubscription> {
        val url = Ref.ObjectRef<String?>()
        val respCode = Ref.ObjectRef<Int?>()
        val ensuredTokenFailed = Ref.BooleanRef()
        // Created once per invoke, not per collection, so collecting the returned flow twice
        // reuses this id and the same Ref holders.
        val traceId = UUID.randomUUID().toString()
        return flow {
            val result = service.makeRequestInternal<UserCalendarSubscription>(
                requestId, requiresAuth, withAuth, forceZipRequest, refreshTokens, token, requestFn, 0
            )
            url.element = result.url
            respCode.element = result.statusCode
            ensuredTokenFailed.element = result.ensureTokenFailed
            // The Refs are already set at this point, so the catch handler can branch on the
            // status even though this throws.
            result.exception?.let { throw it }
            val res = result.res ?: throw RuntimeException("body was null $traceId")
            emit(res)
        }.catch { e ->
            // Without a response or on a bad gateway, fall back to the stored offline response
            if (requestId != null && (respCode.element == null || respCode.element == 502)) {
                val offlineResponse =
                    service.helper.get().getOfflineResponseByRequest(GetOfflineResponseByRequest.Params(requestId))
                        .firstOrNull()
                // If there is no stored entry or its response is null, nothing is emitted and the
                // flow completes empty, so the original error is swallowed.
                offlineResponse?.response?.let<String, Unit> {
                    val dataResp =
                        service.gson.fromJson<UserCalendarSubscription>(it, object : TypeToken<UserCalendarSubscription>() {}.type)
                    emit(dataResp)
                }
            } else {
                // Missing images and date planner entries are not reported as API errors
                var skip = false
                if (respCode.element == 404 && url.element != null) {
                    listOf("/profile_image", "/image", "/date_planner").forEach { path ->
                        if (url.element?.contains(path, true) == true) {
                            skip = true
                        }
                    }
                }
                if (!skip) {
                    // collect() waits for the tracking flow to finish before the error below is
                    // thrown.
                    service.helper.get().trackEvent(
                        TrackEvent.Params(
                            AnalyticEvent.API_ERROR, mapOf(
                                "trace" to traceId,
                                "code" to respCode.element,
                                "url" to url.element
                            )
                        )
                    ).collect()
                }
                // If makeRequestInternal itself throws, the Refs keep their defaults, so this flag
                // is false and the original exception is rethrown.
                if (requiresAuth && ensuredTokenFailed.element) {
                    throw CUPNotSignedInException("failed to get token [$traceId] [${url.element}] [${respCode.element}] [$e]")
                } else {
                    throw e
                }
            }
        }
    }
}
