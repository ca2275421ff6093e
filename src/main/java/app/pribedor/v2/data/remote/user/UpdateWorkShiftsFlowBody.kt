/*
 * Runs the request through Service.makeRequestInternal and copies the url, status code and
 * token-failure flag into the caller's Ref holders. It then either throws the recorded exception
 * or emits the response body. Recording happens before any throw, so the flow's catch handler can
 * branch on those values.
 */
package app.pribedor.v2.data.remote.user

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.User
import app.pribedor.v2.data.remote.Service
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response

internal suspend fun FlowCollector<User>.updateWorkShiftsFlowBody(
    service: Service,
    requestId: String?,
    requiresAuth: Boolean,
    withAuth: Boolean,
    forceZipRequest: Boolean,
    refreshTokens: Boolean,
    token: String,
    requestFn: suspend (DefaultApi) -> Response<User>,
    url: Ref.ObjectRef<String?>,
    respCode: Ref.ObjectRef<Int?>,
    ensuredTokenFailed: Ref.BooleanRef,
    traceId: String,
) {
    val result =
        service.makeRequestInternal(
            requestId,
            requiresAuth,
            withAuth,
            forceZipRequest,
            refreshTokens,
            token,
            requestFn,
            0,
        )
    url.element = result.url
    respCode.element = result.statusCode
    ensuredTokenFailed.element = result.ensureTokenFailed
    // A stored exception is rethrown so it reaches the catch stage. A missing body becomes a
    // RuntimeException tagged with the trace id.
    result.exception?.let { throw it }
    emit(result.res ?: throw RuntimeException("body was null $traceId"))
}
