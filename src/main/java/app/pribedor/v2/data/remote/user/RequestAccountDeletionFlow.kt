/*
 * Runs an account-deletion request through makeRequestInternal, copies its outcome into a shared
 * RequestState, then throws the request's exception or emits the Success body.
 */
package app.pribedor.v2.data.remote.user

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.Success
import app.pribedor.v2.data.remote.Service

import kotlinx.coroutines.flow.FlowCollector

import retrofit2.Response

internal class RequestAccountDeletionFlow(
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
     * The requestFn parameter is typed Any, so the call site must supply a DefaultApi lambda
     * returning Response<Success>.
     */
    @Suppress("UNCHECKED_CAST")
    suspend operator fun FlowCollector<Success>.invoke(
        state: RequestState,
        traceId: String,
    ) {
        val reqResult = service.makeRequestInternal(
            requestId,
            requiresAuth,
            withAuth,
            forceZipRequest,
            refreshTokens,
            token,
            requestFn as suspend DefaultApi.() -> Response<Success>,
            0,
        )
        // The state is written before any throw so that an error handler reading it sees this
        // attempt's url, code and token status.
        state.url = reqResult.url
        state.respCode = reqResult.statusCode
        state.ensuredTokenFailed = reqResult.ensureTokenFailed
        reqResult.exception?.let { throw it }
        // A missing body with no exception becomes a RuntimeException tagged with the trace id.
        val body = reqResult.res ?: throw RuntimeException("body was null $traceId")
        emit(body)
    }
}
