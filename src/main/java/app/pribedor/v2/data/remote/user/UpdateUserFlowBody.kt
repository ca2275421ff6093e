/*
 * Runs one request through Service.makeRequestInternal and emits its body as the flow's single
 * value. Before anything can throw, it copies the URL, status code and token-failure flag into the
 * shared Ref holders, so the error handler can read them.
 */
package app.pribedor.v2.data.remote.user

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.User
import app.pribedor.v2.data.remote.Service
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref
import retrofit2.Response

class UpdateUserFlowBody(
    private val service: Service,
    private val requestId: String?,
    private val requiresAuth: Boolean,
    private val withAuth: Boolean,
    private val forceZipRequest: Boolean,
    private val refreshTokens: Boolean,
    private val token: String,
    private val requestFn: suspend DefaultApi.() -> Response<User>,
    private val url: Ref.ObjectRef<String?>,
    private val respCode: Ref.ObjectRef<Int?>,
    private val ensuredTokenFailed: Ref.BooleanRef,
    private val traceId: String
) {
    suspend operator fun invoke(flow: FlowCollector<User>) {
        val result = service.makeRequestInternal(
            requestId, requiresAuth, withAuth, forceZipRequest,
            refreshTokens, token, requestFn, 0
        )
        url.element = result.url
        respCode.element = result.statusCode
        ensuredTokenFailed.element = result.ensureTokenFailed
        // A failure in the result is thrown only after the Refs are set, so the catch step sees
        // this call's code and URL.
        result.exception?.let {
            throw it
        }
        val body = result.res ?: throw RuntimeException("body was null $traceId")
        flow.emit(body)
    }
}
