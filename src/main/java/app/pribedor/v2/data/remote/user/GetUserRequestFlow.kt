/*
 * Makes the get-user request through Service.makeRequestInternal, then either emits the User or
 * throws. The outcome is recorded in a RequestState that is passed in on each call rather than
 * held as fields.
 */
package app.pribedor.v2.data.remote.user

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.User
import app.pribedor.v2.data.remote.Service
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response

/**
 * The request block of GetUserFlow. The url, status code and token outcome go into [RequestState]
 * before any throw, so GetUserErrorHandler can read them.
 */
internal class GetUserRequestFlow(
    private val service: Service,
    private val requestId: String?,
    private val requiresAuth: Boolean,
    private val withAuth: Boolean,
    private val forceZipRequest: Boolean,
    private val refreshTokens: Boolean,
    private val token: String?,
    private val requestFn: Any,
) {
    /**
     * This is an extension on FlowCollector declared inside the class, so it is called on a
     * collector while this instance is in scope. For example: with(requestFlow) { collector(state,
     * traceId) }.
     */
    suspend operator fun FlowCollector<User>.invoke(state: RequestState, traceId: String) {
        // requestFn is kept as Any and cast here. The Response<User> part of the type is not
        // checked by the cast.
        @Suppress("UNCHECKED_CAST")
        val result = service.makeRequestInternal(
            requestId,
            requiresAuth,
            withAuth,
            forceZipRequest,
            refreshTokens,
            token,
            requestFn as suspend DefaultApi.() -> Response<User>,
            0,
        )
        state.url = result.url
        state.respCode = result.statusCode
        state.ensuredTokenFailed = result.ensureTokenFailed
        result.exception?.let { throw it }
        emit(result.res ?: throw RuntimeException("body was null $traceId"))
    }
}
