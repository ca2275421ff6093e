/*
 * Builds a cold flow that fetches calendars through Service.makeRequestInternal and sends any
 * failure to GetCalendarsErrorHandler. Each invoke creates fresh Ref holders and a new trace id,
 * which it shares with the handler. The request block fills those holders before it throws or
 * emits, so the handler sees this request's url, status and token flag. Nothing runs until the
 * flow is collected, and each collection repeats the request with the same holders and trace id.
 */
package app.pribedor.v2.data.remote.calendar

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.UserCalendar
import app.pribedor.v2.data.remote.Service

import java.util.UUID

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

import retrofit2.Response

class GetCalendarsFlow(
    private val service: Service,
    private val requestId: String?,
    private val requiresAuth: Boolean,
    private val withAuth: Boolean,
    private val forceZipRequest: Boolean,
    private val refreshTokens: Boolean,
    private val token: String,
    private val requestFn: suspend (DefaultApi) -> Response<List<UserCalendar>>
) {
    suspend operator fun invoke(): Flow<List<UserCalendar>> {
        val url = Ref.ObjectRef<String?>()
        val respCode = Ref.ObjectRef<Int?>()
        val ensuredTokenFailed = Ref.BooleanRef()
        val traceId = UUID.randomUUID().toString()
        val errorHandler = GetCalendarsErrorHandler(
            requestId = requestId,
            respCode = respCode,
            service = service,
            url = url,
            traceId = traceId,
            requiresAuth = requiresAuth,
            ensuredTokenFailed = ensuredTokenFailed
            )
        return flow {
            val body = service.makeRequestInternal(
                requestId,
                requiresAuth,
                withAuth,
                forceZipRequest,
                refreshTokens,
                token,
                requestFn,
                0
            )
            // These are set before the exception check so the catch handler has them even on
            // failure.
            url.element = body.url
            respCode.element = body.statusCode
            ensuredTokenFailed.element = body.ensureTokenFailed

            if (body.exception != null) {
                throw body.exception
            } else {
                // A null result with no exception becomes an error tagged with the trace id, so it
                // still reaches the handler.
                emit(body.res ?: throw RuntimeException("body was null $traceId"))
            }
        }
            .catch {
                // The catch receiver is the downstream collector, which lets the handler emit an
                // offline fallback in place of the failed result.
                errorHandler(this, it)
            }
    }
}
