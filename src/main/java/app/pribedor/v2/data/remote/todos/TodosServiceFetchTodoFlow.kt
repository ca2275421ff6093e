package app.pribedor.v2.data.remote.todos

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.UserTodo
import app.pribedor.v2.data.remote.Service
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import retrofit2.Response

internal fun todosServiceFetchTodoFlow(
    service: Service,
    requestId: String?,
    requiresAuth: Boolean,
    withAuth: Boolean,
    forceZipRequest: Boolean,
    refreshTokens: Boolean,
    token: String,
    requestFn: suspend DefaultApi.() -> Response<UserTodo>,
): Flow<UserTodo> {
    // These refs and traceId are created once per call, not once per collection. Collecting the
    // returned Flow twice shares them, and earlier values stay until a new request overwrites
    // them.
    val url = Ref.ObjectRef<String?>()
    val respCode = Ref.ObjectRef<Int?>()
    val traceId = UUID.randomUUID().toString()
    val ensuredTokenFailed = Ref.BooleanRef()

    return flow<UserTodo> {
        todosServiceFetchTodoFlowRequest(
            service = service,
            requestId = requestId,
            requiresAuth = requiresAuth,
            withAuth = withAuth,
            forceZipRequest = forceZipRequest,
            refreshTokens = refreshTokens,
            token = token,
            requestFn = requestFn,
            url = url,
            respCode = respCode,
            ensuredTokenFailed = ensuredTokenFailed,
            traceId = traceId,
        )
    }.catch { e ->
        todosServiceFetchTodoFlowCatch(
            e = e,
            service = service,
            requestId = requestId,
            respCode = respCode,
            url = url,
            traceId = traceId,
            requiresAuth = requiresAuth,
            ensuredTokenFailed = ensuredTokenFailed,
        )
    }
}
