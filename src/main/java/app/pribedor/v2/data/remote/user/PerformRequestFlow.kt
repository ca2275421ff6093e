/*
 * Wraps one user request in a cold flow. The body runs the call and emits the User. Any upstream
 * error goes to the catch handler, which may emit an offline copy or rethrow. The two halves share
 * state through mutable refs that the body fills in and the handler reads.
 */
package app.pribedor.v2.data.remote.user

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.User
import app.pribedor.v2.data.remote.Service
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import retrofit2.Response

internal fun Service.performRequestFlow(
    requestId: String?,
    requiresAuth: Boolean,
    withAuth: Boolean,
    forceZipRequest: Boolean,
    refreshTokens: Boolean,
    token: String?,
    requestFn: suspend DefaultApi.() -> Response<User>?,
): Flow<User> {
    // Shared between the request body and the error handler
    val url = Ref.ObjectRef<String?>()
    val respCode = Ref.ObjectRef<Int?>()
    // One trace id per built flow, so each collection reuses it in the error messages and the
    // analytics event.
    val traceId = UUID.randomUUID().toString()
    val ensuredTokenFailed = Ref.BooleanRef()
    return flow<User> {
        performRequestFlowBody(
            this@performRequestFlow,
            requestId,
            requiresAuth,
            withAuth,
            forceZipRequest,
            refreshTokens,
            token,
            requestFn,
            url,
            respCode,
            ensuredTokenFailed,
            traceId,
        )
    }.catch { e ->
        performRequestFlowCatch(
            e,
            requestId,
            respCode,
            this@performRequestFlow,
            url,
            traceId,
            requiresAuth,
            ensuredTokenFailed,
        )
    }
}
