/*
 * Wraps a single work-shifts request in a cold Flow. The body performs the call and emits the
 * User. The catch stage turns a failure into an offline fallback, an analytics report or a
 * rethrow. Both stages share the same Ref holders and trace id, so the catch stage can read
 * whatever the body recorded before it failed.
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

fun updateWorkShiftsFlow(
    service: Service,
    requestId: String?,
    requiresAuth: Boolean,
    withAuth: Boolean,
    forceZipRequest: Boolean,
    refreshTokens: Boolean,
    token: String,
    requestFn: suspend (DefaultApi) -> Response<User>,
): Flow<User> {
    // These holders start as null or false and are filled by the body only after
    // makeRequestInternal returns.
    val url = Ref.ObjectRef<String?>()
    val respCode = Ref.ObjectRef<Int?>()
    // Each call of this function gets its own trace id. Every collection of the returned flow
    // reuses it in error messages and analytics.
    val traceId = UUID.randomUUID().toString()
    val ensuredTokenFailed = Ref.BooleanRef()
    return flow {
        updateWorkShiftsFlowBody(
            service,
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
        updateWorkShiftsFlowCatch(
            e,
            service,
            requestId,
            requiresAuth,
            traceId,
            url,
            respCode,
            ensuredTokenFailed,
        )
    }
}
