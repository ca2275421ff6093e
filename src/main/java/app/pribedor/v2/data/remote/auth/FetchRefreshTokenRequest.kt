/*
 * Runs a single request through makeRequestInternal and copies its URL, status code and
 * ensure-token flag into the caller's Ref holders. It then throws the request's exception, throws
 * when the body is null, or emits the Token.
 */
package app.pribedor.v2.data.remote.auth

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.Token
import app.pribedor.v2.data.remote.Service
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref
import retrofit2.Response

internal suspend fun FlowCollector<Token>.fetchRefreshTokenRequest(
    service: Service,
    requestId: String?,
    requiresAuth: Boolean,
    withAuth: Boolean,
    forceZipRequest: Boolean,
    refreshTokens: Boolean,
    token: String?,
    requestFn: suspend (DefaultApi) -> Response<Token>,
    refRespCode: Ref.ObjectRef<Int>,
    refUrl: Ref.ObjectRef<String>,
    refEnsuredTokenFailed: Ref.BooleanRef,
    traceId: String,
) {
    val result = service.makeRequestInternal(
        requestId,
        requiresAuth,
        withAuth,
        forceZipRequest,
        refreshTokens,
        token,
        requestFn,
        0,
    )

    // These are set before any throw, so the catch handler sees the values from this attempt.
    refUrl.element = result.url
    refRespCode.element = result.statusCode
    refEnsuredTokenFailed.element = result.ensureTokenFailed

    result.exception?.let { throw it }
    // A missing body with no exception still becomes an error tagged with the trace id.
    val res = result.res ?: throw RuntimeException("body was null $traceId")

    emit(res)
}
