/*
 * Builds a cold flow that makes one token request and passes any thrown error to
 * handleRefreshTokenFailure. The Ref holders and trace id are created once per call, outside the
 * flow block, so every collection of the returned flow shares them. The request step fills them in
 * before it throws, and the catch handler then reads them.
 */
package app.pribedor.v2.data.remote.auth

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.Token
import app.pribedor.v2.data.remote.Service
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlin.jvm.internal.Ref
import retrofit2.Response

internal fun fetchRefreshTokenFlow(
    service: Service,
    requestId: String?,
    requiresAuth: Boolean,
    withAuth: Boolean,
    forceZipRequest: Boolean,
    refreshTokens: Boolean,
    token: String?,
    requestFn: suspend (DefaultApi) -> Response<Token>,
): Flow<Token> {
    // These stay null until a request returns; a null status code makes the failure handler try
    // the offline fallback.
    val refUrl = Ref.ObjectRef<String>()
    val refRespCode = Ref.ObjectRef<Int>()
    // One random id per call is attached to the analytics event and to both exception messages.
    val traceId = UUID.randomUUID().toString()
    val refEnsuredTokenFailed = Ref.BooleanRef()

    return flow {
        fetchRefreshTokenRequest(
            service = service,
            requestId = requestId,
            requiresAuth = requiresAuth,
            withAuth = withAuth,
            forceZipRequest = forceZipRequest,
            refreshTokens = refreshTokens,
            token = token,
            requestFn = requestFn,
            refRespCode = refRespCode,
            refUrl = refUrl,
            refEnsuredTokenFailed = refEnsuredTokenFailed,
            traceId = traceId,
        )
    }.catch { e ->
        handleRefreshTokenFailure(
            e = e,
            service = service,
            requestId = requestId,
            refRespCode = refRespCode,
            refUrl = refUrl,
            traceId = traceId,
            requiresAuth = requiresAuth,
            refEnsuredTokenFailed = refEnsuredTokenFailed,
        )
    }
}
