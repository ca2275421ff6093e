/*
 * Runs one request through the shared service request path and copies its url, status code and
 * token outcome into the caller's Ref holders. It then either throws the recorded exception or
 * emits the body.
 */
package app.pribedor.v2.data.remote.todos

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.UserTodo
import app.pribedor.v2.data.remote.RequestResult
import app.pribedor.v2.data.remote.Service
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response

/**
 * Runs the mark-seen request, records its url, status code and token state for the
 * failure handler, and emits the response body.
 */
internal suspend fun FlowCollector<UserTodo>.collectMarkSeenRequest(
    service: Service,
    requestId: String?,
    requiresAuth: Boolean,
    withAuth: Boolean,
    forceZipRequest: Boolean,
    refreshTokens: Boolean,
    token: String?,
    requestFn: suspend DefaultApi.() -> Response<UserTodo>?,
    url: Ref.ObjectRef<String?>,
    respCode: Ref.ObjectRef<Int?>,
    ensuredTokenFailed: Ref.BooleanRef,
    traceId: String,
) {
    val requestResult: RequestResult<UserTodo> =
        service.makeRequestInternal<UserTodo>(
            requestId,
            requiresAuth,
            withAuth,
            forceZipRequest,
            refreshTokens,
            token,
            requestFn as suspend DefaultApi.() -> Response<UserTodo>,
            0,
        )

    // These are set before any throw, so the failure handler sees them when this step fails.
    url.element = requestResult.url
    respCode.element = requestResult.statusCode
    ensuredTokenFailed.element = requestResult.ensureTokenFailed

    requestResult.exception?.let { throw it }
    // A missing body becomes an error tagged with the trace id, which the failure handler then
    // treats like any other failure.
    emit(requestResult.res ?: throw RuntimeException("body was null $traceId"))
}
