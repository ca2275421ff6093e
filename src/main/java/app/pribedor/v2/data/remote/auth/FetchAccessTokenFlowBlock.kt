/*
 * Runs one token request through Service.makeRequestInternal and ends in exactly one of three
 * ways: it emits the token body, rethrows the request's exception, or throws for a missing body.
 * The three Ref holders are shared with whoever built this block, who reads their element values
 * afterwards.
 */
package app.pribedor.v2.data.remote.auth

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.Token
import app.pribedor.v2.data.remote.Service
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response

/**
 * The request block of fetchAccessTokenFlow. The URL, status code and token outcome are recorded
 * before any throw, so FetchAccessTokenErrorHandler can read them.
 */
class FetchAccessTokenFlowBlock(
    private val service: Service,
    private val requestId: String?,
    private val requiresAuth: Boolean,
    private val withAuth: Boolean,
    private val forceZipRequest: Boolean,
    private val refreshTokens: Boolean,
    private val token: String?,
    private val requestFn: suspend DefaultApi.() -> Response<Token>,
    private val responseUrl: Ref.ObjectRef<String?>,
    private val responseCode: Ref.ObjectRef<Int?>,
    private val ensureTokensFailed: Ref.BooleanRef,
    private val traceId: String,
) : suspend (FlowCollector<Token>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Token>) {
        val result = service.makeRequestInternal(
            requestId, requiresAuth, withAuth, forceZipRequest, refreshTokens, token, requestFn, 0
        )
        responseUrl.element = result.url
        responseCode.element = result.statusCode
        ensureTokensFailed.element = result.ensureTokenFailed
        // An exception in the result takes priority, so a result holding both an exception and a
        // body emits nothing.
        result.exception?.let { throw it }
        // traceId in the message ties an empty-body failure back to its request.
        collector.emit(result.res ?: throw RuntimeException("body was null $traceId"))
    }
}
