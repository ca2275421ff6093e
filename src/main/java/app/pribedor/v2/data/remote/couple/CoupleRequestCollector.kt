/*
 * Runs one couple request through makeRequestInternal and forwards its outcome to the caller's
 * flow. Before any error is raised, the URL, status code and token-failure flag are passed to the
 * setter lambdas. On success the body is emitted to the collector.
 */
package app.pribedor.v2.data.remote.couple

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.Couple
import app.pribedor.v2.data.remote.Service
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response

internal suspend fun Service.emitCouple(
    collector: FlowCollector<Couple>,
    requestId: String?,
    requiresAuth: Boolean,
    withAuth: Boolean,
    forceZipRequest: Boolean,
    refreshTokens: Boolean,
    token: String?,
    requestFn: suspend (DefaultApi) -> Response<Couple>,
    setUrl: (String?) -> Unit,
    setRespCode: (Int?) -> Unit,
    setEnsureTokenFailed: (Boolean) -> Unit,
    traceId: String,
) {
    val result =
        makeRequestInternal<Couple>(
            requestId,
            requiresAuth,
            withAuth,
            forceZipRequest,
            refreshTokens,
            token,
            requestFn,
            0,
        )
    // These setters run before any throw so the flow's catch handler can read the URL, code and
    // token flag of the failed request.
    setUrl(result.url)
    setRespCode(result.statusCode)
    setEnsureTokenFailed(result.ensureTokenFailed)
    // A request exception wins over the body, so a result with both set is thrown rather than
    // emitted.
    result.exception?.let { throw it }
    // A successful result with no body becomes an error tagged with traceId.
    val res =
        result.res ?: throw RuntimeException("body was null $traceId")
    collector.emit(res)
}
