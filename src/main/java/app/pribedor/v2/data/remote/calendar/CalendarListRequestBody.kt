/*
 * Runs one list-of-calendars request through the service and emits the non-null body to the given
 * collector. The caller supplies the Ref holders and reads them afterwards, so the URL, status
 * code and token-failure flag are written before any failure is thrown.
 */
package app.pribedor.v2.data.remote.calendar

import app.pribedor.network.api.API
import app.pribedor.network.api.model.UserCalendar
import app.pribedor.v2.data.remote.Service
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response

class CalendarListRequestBody(
    private val service: Service,
    private val requestId: String?,
    private val requiresAuth: Boolean,
    private val withAuth: Boolean,
    private val forceZipRequest: Boolean,
    private val refreshTokens: Boolean,
    private val token: String?,
    private val requestFn: suspend API.() -> Response<List<UserCalendar>>,
    private val url: Ref.ObjectRef<String?>,
    private val respCode: Ref.ObjectRef<Int?>,
    private val ensuredTokenFailed: Ref.BooleanRef,
    private val traceId: String,
) {
    suspend operator fun invoke(flow: FlowCollector<List<UserCalendar>>) {
        val result = service.makeRequestInternal<List<UserCalendar>>(
            requestId, requiresAuth, withAuth, forceZipRequest, refreshTokens, token, requestFn, 0
        )
        // These writes come before the throws below so that a caller's error handler still sees
        // the status of a failed request.
        url.element = result.url
        respCode.element = result.statusCode
        ensuredTokenFailed.element = result.ensureTokenFailed
        result.exception?.let { throw it }
        // A successful request with no body fails here, with the trace id in the message.
        val res = result.res ?: throw RuntimeException("body was null $traceId")
        flow.emit(res)
    }
}
