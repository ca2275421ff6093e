/*
 * Runs the email-addresses request through the service and emits its body as the flow's single
 * value. The url, status code and token-failure flag are written into the shared holders before
 * any error is thrown, so the error handler can inspect them.
 */
package app.pribedor.v2.data.remote.emailforwarding

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.AssociatedEmailAddress
import app.pribedor.v2.data.remote.Service
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response

class EmailAddressesRequestFlowBody(
    private val service: Service,
    private val requestId: String?,
    private val requiresAuth: Boolean,
    private val withAuth: Boolean,
    private val forceZipRequest: Boolean,
    private val refreshTokens: Boolean,
    private val token: String?,
    private val requestFn: suspend (DefaultApi) -> Response<List<AssociatedEmailAddress>>,
    private val url: Ref.ObjectRef<String?>,
    private val respCode: Ref.ObjectRef<Int?>,
    private val ensuredTokenFailed: Ref.BooleanRef,
    private val traceId: String
) {

    suspend fun invoke(collector: FlowCollector<List<AssociatedEmailAddress>>) {
        val res =
            service.makeRequestInternal(
                requestId,
                requiresAuth,
                withAuth,
                forceZipRequest,
                refreshTokens,
                token,
                requestFn,
                0
            )
        this.url.element = res.url
        this.respCode.element = res.statusCode
        this.ensuredTokenFailed.element = res.ensureTokenFailed
        // An exception carried inside the result is rethrown rather than returned, sending control
        // to the flow's catch handler.
        res.exception?.let { throw it }
        // A result with no body becomes a RuntimeException tagged with the trace id, which also
        // reaches the error handler.
        collector.emit(res.res ?: throw RuntimeException("body was null $traceId"))
    }
}
