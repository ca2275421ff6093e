/*
 * Builds a cold flow that runs the mark-seen request on each collection and sends any upstream
 * failure to the failure handler. The request step and the handler share three Ref holders and one
 * trace id, so the handler knows the url, status code and token state of the attempt that failed.
 */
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

/**
 * Builds the flow for TodosService.markSeen(todoId): performs the request and, on failure,
 * hands the error to the offline fallback and error reporting through [Flow.catch].
 */
fun markSeenFlow(
    service: Service,
    requestId: String?,
    requiresAuth: Boolean,
    withAuth: Boolean,
    forceZipRequest: Boolean,
    refreshTokens: Boolean,
    token: String?,
    requestFn: suspend DefaultApi.() -> Response<UserTodo>?,
): Flow<UserTodo> {
    // These are created once per call, outside the flow block, so repeated collections of the
    // returned flow reuse and overwrite these holders and share the trace id.
    val url = Ref.ObjectRef<String?>()
    val respCode = Ref.ObjectRef<Int?>()
    val ensuredTokenFailed = Ref.BooleanRef()
    val traceId = UUID.randomUUID().toString()
    return flow {
            // Exceptions from this request step reach the catch below; catch does not intercept
            // exceptions thrown by the downstream collector.
            collectMarkSeenRequest(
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
        }.catch { error ->
            handleMarkSeenFailure(
                e = error,
                service = service,
                requestId = requestId,
                requiresAuth = requiresAuth,
                traceId = traceId,
                url = url,
                respCode = respCode,
                ensuredTokenFailed = ensuredTokenFailed,
            )
        }
}
