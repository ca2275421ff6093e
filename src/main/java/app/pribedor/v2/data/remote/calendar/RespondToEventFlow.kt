/*
 * Builds a cold flow that sends one respond-to-event request, emits the parsed event, and sends
 * any failure to the calendar error handler. The Ref holders and the random trace id are created
 * once per call and shared by the request body and the catch block. This lets the handler read the
 * url, status code and token-failure flag recorded before the throw.
 */
package app.pribedor.v2.data.remote.calendar

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.UserCalendarEvent
import app.pribedor.v2.data.remote.Service
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlin.jvm.internal.Ref
import retrofit2.Response

suspend fun Service.respondToEventAsFlow(
    requestId: String?,
    requiresAuth: Boolean,
    withAuth: Boolean,
    forceZipRequest: Boolean,
    refreshTokens: Boolean,
    token: String?,
    requestFn: suspend DefaultApi.() -> Response<UserCalendarEvent>
): Flow<UserCalendarEvent> {
    // Shared between the request and the error handler so failures can be reported with request details
    val url = Ref.ObjectRef<String?>()
    val respCode = Ref.ObjectRef<Int?>()
    // Because these values live outside the flow block, collecting the returned flow again reuses
    // this trace id and these holders.
    val traceId = UUID.randomUUID().toString()
    val ensureTokenFailed = Ref.BooleanRef()
    return flow {
        emitRespondToEventResult(
            this@respondToEventAsFlow,
            requestId,
            requiresAuth,
            withAuth,
            forceZipRequest,
            refreshTokens,
            token,
            requestFn,
            url,
            respCode,
            ensureTokenFailed,
            traceId
        )
    }.catch { e ->
        handleRespondToEventError(
            this@respondToEventAsFlow,
            requestId,
            requiresAuth,
            ensureTokenFailed,
            url,
            respCode,
            traceId,
            e
        )
    }
}
