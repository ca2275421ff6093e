/*
 * Wraps one key-dates request in a flow that emits the event list once or fails. The request goes
 * through the service's makeRequestInternal with this builder's settings. Its url, status code and
 * token-failure flag are copied into holders that the catch block reads. If there is a request id
 * and either no status code or a 502, a stored offline response is parsed with Gson and emitted
 * instead. Other failures are tracked as API errors, except for known 404s, and then rethrown, as
 * a not-signed-in exception when auth was required and token setup failed.
 */
package app.pribedor.v2.data.remote.calendar

import app.pribedor.network.CUPNotSignedInException
import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.AnalyticEvent
import app.pribedor.network.api.model.UserCalendarEvent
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

internal class KeyDatesFlowBuilder(
    private val service: Service,
    private val requestId: String?,
    private val requiresAuth: Boolean,
    private val withAuth: Boolean,
    private val forceZipRequest: Boolean,
    private val refreshTokens: Boolean,
    private val token: String?,
    private val requestFn: suspend (DefaultApi) -> Response<List<UserCalendarEvent>>
) {

    /**
     * The trace id is made once per build call, so the null-body message, the analytics event and
     * the sign-in exception of that flow share one id.
     */
    fun build(): Flow<List<UserCalendarEvent>> {
        // These are filled only after makeRequestInternal returns; if it throws, they stay null or
        // false, so the catch sees no status code.
        val url = Ref.ObjectRef<String?>()
        val respCode = Ref.ObjectRef<Int?>()
        val ensureTokenFailed = Ref.BooleanRef()
        val trace = UUID.randomUUID().toString()

        return flow {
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
            url.element = result.url
            respCode.element = result.statusCode
            ensureTokenFailed.element = result.ensureTokenFailed
            val err = result.exception
            // A captured exception is rethrown so the catch below handles it with the status code
            // already recorded.
            if (err != null) {
                throw err
            } else {
                val body = result.res
                if (body != null) {
                    emit(body)
                } else {
                    // A missing body also reaches the catch; with a status such as 200 it does not
                    // qualify for offline data, so it is tracked and rethrown.
                    throw RuntimeException("body was null $trace")
                }
            }
        }.catch { e ->
            // With no response code or a 502, fall back to the stored offline response instead of failing
            if (requestId != null && (respCode.element == null || respCode.element == 502)) {
                val response = service.helper.get()
                    .getOfflineResponseByRequest(GetOfflineResponseByRequest.Params(requestId))
                    .firstOrNull()

                // With no stored response, the flow completes without emitting and without error.
                if (response?.response != null) {
                    val res: List<UserCalendarEvent> = service.gson.fromJson(
                        response.response,
                        object : TypeToken<List<UserCalendarEvent>>() {}.type
                    )
                    emit(res)
                }
            } else {
                // For example, a 404 from a url containing /image is not tracked, yet it is still
                // rethrown below.
                val knownFunErrors = respCode.element == 404 && listOf("/profile_image", "/image", "/date_planner").any {
                    url.element?.contains(it, ignoreCase = true) == true
                }
                if (!knownFunErrors) {
                    service.helper.get()
                        .trackEvent(
                            TrackEvent.Params(
                                AnalyticEvent.API_ERROR,
                                mapOf("trace" to trace, "code" to respCode.element, "url" to url.element)
                            )
                        ).collect()
                }
                when {
                    requiresAuth && ensureTokenFailed.element -> {
                        throw CUPNotSignedInException("failed to get token [$trace] [${url.element}] [${respCode.element}] [$e]")
                    }
                    else -> {
                        throw e
                    }
                }
            }
        }
    }
}
