/*
 * Runs one request through the service and emits its Upload body. The outcome is written into the
 * shared references before any failure is thrown, so the error handler sees the URL, status code
 * and token flag of this attempt.
 */
package app.pribedor.v2.data.remote.upload

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.Upload
import app.pribedor.v2.data.remote.Service
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref
import retrofit2.Response

class CreateUploadFlowBody(
    private val service: Service,
    private val requestId: String?,
    private val requiresAuth: Boolean,
    private val withAuth: Boolean,
    private val forceZipRequest: Boolean,
    private val refreshTokens: Boolean,
    private val token: String?,
    private val requestFn: suspend (DefaultApi) -> Response<Upload>,
    private val url: Ref.ObjectRef<String?>,
    private val respCode: Ref.ObjectRef<Int?>,
    private val ensuredTokenFailed: Ref.BooleanRef,
    private val traceId: String
) {
    suspend fun FlowCollector<Upload>.collectTo() {
        val result =
            service.makeRequestInternal<Upload>(
                requestId,
                requiresAuth,
                withAuth,
                forceZipRequest,
                refreshTokens,
                token,
                requestFn,
                0
            )
        // These writes must stay before the throws below; otherwise the handler would read a null
        // code and, when a request id is present, look for an offline response.
        url.element = result.url
        respCode.element = result.statusCode
        ensuredTokenFailed.element = result.ensureTokenFailed

        result.exception?.let { throw it }
        // A result with no exception and no body still fails, and the message carries the trace
        // id.
        val res = result.res ?: throw RuntimeException("body was null $traceId")

        emit(res)
    }
}
