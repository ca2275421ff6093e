/*
 * Runs one authenticated API call that returns Success and wraps it in a Flow, with a fallback
 * when the call fails. The call's URL, status code and token-failure flag are copied into local
 * variables so that the catch block can decide what to do. With a request id and no status or a
 * 502, it emits the stored offline response instead. Otherwise it logs an analytics error and
 * rethrows the exception.
 */
package app.pribedor.v2.data.remote.calendar

import app.pribedor.network.CUPNotSignedInException
import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.AnalyticEvent
import app.pribedor.network.api.model.Success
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

class SaveEventsFlow(
    private val service: Service,
    private val requestId: String?,
    private val requiresAuth: Boolean,
    private val withAuth: Boolean,
    private val forceZipRequest: Boolean,
    private val refreshTokens: Boolean,
    private val token: String?,
    private val requestFn: suspend DefaultApi.() -> Response<Success>
) {

    operator fun invoke(): Flow<Success> {
        var url: String? = null
        var respCode: Int? = null
        var ensureTokenFailed = false
        // One random trace id per invoke() call, shared by the body-null message, analytics props
        // and sign-in exception so they can be matched up.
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
                attempt = 0
            ).also { resp ->
                url = resp.url
                respCode = resp.statusCode
                ensureTokenFailed = resp.ensureTokenFailed

                // Rethrowing here sends an exception reported inside the response into the catch
                // below, after url, code and token flag are already recorded.
                resp.exception?.let { throw it }
            }.res ?: throw RuntimeException("body was null $trace")
            emit(res)
        }.catch { catchException ->
            // fall back to the stored offline response for this request
            if (requestId != null && (respCode == null || respCode == 502)) {
                service.helper.get().getOfflineResponseByRequest(GetOfflineResponseByRequest.Params(requestId)).firstOrNull()?.response?.let {
                    val res = service.gson.fromJson<Success>(it, object : TypeToken<Success>() {}.type)
                    emit(res)
                }
            } else {
                // 404s on these paths are not tracked
                if (!(respCode == 404 && url?.let {
                        // Case-insensitive, so a 404 on ".../Image/5" is skipped, while a 500
                        // there is still tracked.
                        listOf("/profile_image", "/image", "/date_planner").any { v -> it.contains(v, true) }
                    } == true)
                ) {
                    service.helper.get().trackEvent(
                        TrackEvent.Params(
                            event = AnalyticEvent.API_ERROR,
                            props = mapOf("trace" to trace, "code" to respCode, "url" to url)
                        )
                    ).collect()
                }

                // A failed token lookup on an auth-required call becomes a sign-in exception
                // carrying the trace, URL, code and original error.
                if (requiresAuth && ensureTokenFailed) {
                    throw CUPNotSignedInException("failed to get token [$trace] [$url] [$respCode] [$catchException]")
                } else {
                    throw catchException
                }
            }
        }
    }
}
