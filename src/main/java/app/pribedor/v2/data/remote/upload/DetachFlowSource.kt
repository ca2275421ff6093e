/*
 * Turns one API call that returns a UserTodo into a cold Flow: the request goes through
 * service.makeRequestInternal and its body is emitted. Failures go to the catch block. There, a
 * request with an id that got no status code or a 502 falls back to a stored offline response.
 * Otherwise an API_ERROR analytics event is tracked and the error is rethrown. The url, status
 * code and token-failure flag are shared from the request block to the catch block through local
 * variables captured by both lambdas.
 */
package app.pribedor.v2.data.remote.upload

import app.pribedor.network.CUPNotSignedInException
import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.AnalyticEvent
import app.pribedor.network.api.model.UserTodo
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

internal class DetachFlowSource @JvmOverloads constructor(
    private val service: Service,
    private val requestId: String?,
    private val requiresAuth: Boolean,
    private val withAuth: Boolean,
    private val forceZipRequest: Boolean,
    private val refreshTokens: Boolean,
    private val token: String?,
    private val requestFn: suspend DefaultApi.() -> Response<UserTodo>
) {

    /**
     * The traceId is made once per flow() call, so every collection of the returned Flow reports
     * the same trace.
     */
    fun flow(): Flow<UserTodo> {
        var url: String? = null
        var respCode: Int? = null
        var ensureTokenFailed = false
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
                0
            )

            // These are recorded before any throw so the catch block can still read them; they
            // stay null or false if makeRequestInternal itself throws.
            url = result.url
            respCode = result.statusCode
            ensureTokenFailed = result.ensureTokenFailed

            if (result.exception != null) {
                throw result.exception
            }

            // emit the body, a missing body is an error
            result.res?.let { emit(it) } ?: throw RuntimeException("body was null $traceId")
        }.catch {
            // A null respCode means no status was recorded, for example when the call threw before
            // returning.
            if (requestId != null) {
                // fall back to a stored offline response for this request
                if (respCode == null || respCode == 502) {
                    service.helper.get().getOfflineResponseByRequest(
                        GetOfflineResponseByRequest.Params(
                            requestId
                        )
                    ).firstOrNull()?.let {
                        it.response?.let { body ->
                            emit(
                                service.gson.fromJson(
                                    body,
                                    object : TypeToken<UserTodo>() {}.type
                                )
                            )
                        }
                    }
                    // Returns without rethrowing even when no offline response exists, so the flow
                    // then completes with nothing emitted.
                    return@catch
                }
            }
            // Skip analytics for known 404 paths
            val suppressed404 = respCode == 404 && url?.let { u ->
                listOf("/profile_image", "/image", "/date_planner").any { u.contains(it, ignoreCase = true) }
            } == true
            // For example, a 404 on a url containing "/Image/42" matches case-insensitively and
            // sends no event.
            if (!suppressed404) {
                service.helper.get().trackEvent(
                    TrackEvent.Params(
                        AnalyticEvent.API_ERROR,
                        mapOf("trace" to traceId, "code" to respCode, "url" to url)
                    )
                ).collect()
            }
            // This applies only to calls that require auth, reporting a failed token fetch as a
            // sign-in error.
            if (requiresAuth && ensureTokenFailed) {
                throw CUPNotSignedInException("failed to get token [$traceId] [$url] [$respCode] [$it]")
            }
            throw it
        }
    }

}
