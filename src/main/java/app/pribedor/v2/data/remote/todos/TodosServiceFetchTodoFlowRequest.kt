package app.pribedor.v2.data.remote.todos

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.UserTodo
import app.pribedor.v2.data.remote.Service
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response

/**
 * Runs one request through the service and copies its URL, status code and token-failure flag into
 * the shared refs before any throw, so the catch handler can read them.
 */
internal suspend fun FlowCollector<UserTodo>.todosServiceFetchTodoFlowRequest(
    service: Service,
    requestId: String?,
    requiresAuth: Boolean,
    withAuth: Boolean,
    forceZipRequest: Boolean,
    refreshTokens: Boolean,
    token: String,
    requestFn: suspend DefaultApi.() -> Response<UserTodo>,
    url: Ref.ObjectRef<String?>,
    respCode: Ref.ObjectRef<Int?>,
    ensuredTokenFailed: Ref.BooleanRef,
    traceId: String,
) {
    val result =
        service.makeRequestInternal<UserTodo>(requestId, requiresAuth, withAuth, forceZipRequest, refreshTokens, token, requestFn, 0)
    url.element = result.url
    respCode.element = result.statusCode
    ensuredTokenFailed.element = result.ensureTokenFailed
    // The request's own exception is rethrown unchanged to reach the catch handler.
    if (result.exception != null) {
        throw result.exception
    }
    // By now respCode is set, so a success status with an empty body reaches the handler with that
    // code and is tracked with traceId.
    val res = result.res ?: throw RuntimeException("body was null $traceId")
    emit(res)
}
