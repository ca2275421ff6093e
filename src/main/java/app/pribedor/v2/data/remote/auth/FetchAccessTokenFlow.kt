/*
 * Builds a flow that fetches an access token through FetchAccessTokenFlowBlock and hands any
 * upstream failure to FetchAccessTokenErrorHandler. Both get the response code, URL, trace id and
 * ensure-tokens flag created here, so the handler sees what the block recorded before it threw.
 */
package app.pribedor.v2.data.remote.auth

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.Token
import app.pribedor.v2.data.remote.Service
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import retrofit2.Response

fun Service.fetchAccessTokenFlow(
    requestId: String?,
    requiresAuth: Boolean,
    withAuth: Boolean,
    forceZipRequest: Boolean,
    refreshTokens: Boolean,
    token: String?,
    requestFn: suspend DefaultApi.() -> Response<Token>,
): Flow<Token> {
    // Shared with the request block, which fills them in, and read back by the error handler
    val responseCode = Ref.ObjectRef<Int?>()
    val responseUrl = Ref.ObjectRef<String?>()
    // These values are created once per call to this function, so every collection of the returned
    // flow shares the same trace id and holders.
    val traceId = UUID.randomUUID().toString()
    val ensureTokensFailed = Ref.BooleanRef()
    return flow(
        FetchAccessTokenFlowBlock(
            service = this@fetchAccessTokenFlow,
            requestId = requestId,
            requiresAuth = requiresAuth,
            withAuth = withAuth,
            forceZipRequest = forceZipRequest,
            refreshTokens = refreshTokens,
            token = token,
            requestFn = requestFn,
            responseUrl = responseUrl,
            responseCode = responseCode,
            ensureTokensFailed = ensureTokensFailed,
            traceId = traceId,
        ),
    ).catch {
        // Passing the catch collector as the receiver lets the handler emit a fallback token
        // downstream instead of failing.
        FetchAccessTokenErrorHandler(
            service = this@fetchAccessTokenFlow,
            requestId = requestId,
            responseCode = responseCode,
            responseUrl = responseUrl,
            traceId = traceId,
            requiresAuth = requiresAuth,
            ensureTokensFailed = ensureTokensFailed,
        )(this, it)
    }
}
