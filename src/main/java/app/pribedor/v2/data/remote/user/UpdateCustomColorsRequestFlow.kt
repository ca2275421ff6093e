/*
 * Runs the update-colors request through Service.makeRequestInternal and copies its url, status
 * code and token flag into holders shared with the error handler, then emits the returned User or
 * throws.
 */
package app.pribedor.v2.data.remote.user

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.User
import app.pribedor.v2.data.remote.Service
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response

/**
 * Main flow that executes the actual request.
 */
internal class UpdateCustomColorsRequestFlow(
    private val service: Service,
    private val requestId: String?,
    private val requiresAuth: Boolean,
    private val withAuth: Boolean,
    private val forceZipRequest: Boolean,
    private val refreshTokens: Boolean,
    private val token: String?,
    private val requestFn: Function2<*, *, *>,
    private val url: Ref.ObjectRef<String?>,
    private val respCode: Ref.ObjectRef<Int?>,
    private val ensuredTokenFailed: Ref.BooleanRef,
    private val traceId: String,
) {
    suspend operator fun invoke(collector: FlowCollector<User>) {
        @Suppress("UNCHECKED_CAST")
        val result =
            service.makeRequestInternal<User>(
                requestId,
                requiresAuth,
                withAuth,
                forceZipRequest,
                refreshTokens,
                token,
                requestFn as suspend DefaultApi.() -> Response<User>,
                0,
            )
        // These writes come before any throw so the handler can read them; if makeRequestInternal
        // itself throws, they stay unset, so respCode is null and a request with an id falls back
        // to its offline response.
        url.element = result.url
        respCode.element = result.statusCode
        ensuredTokenFailed.element = result.ensureTokenFailed
        if (result.exception != null) {
            throw result.exception
        }

        // A missing body becomes an error tagged with the trace id, and respCode is already set
        // when the handler sees it.
        collector.emit(result.res ?: throw RuntimeException("body was null $traceId"))
    }
}
