/*
 * Performs the external calendar list request through Service.makeRequestInternal and turns the
 * outcome into either one emission of the list or a throw. The url, respCode and
 * ensuredTokenFailed holders are shared with the code that built this block.
 */
package app.pribedor.v2.data.remote.calendar

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.ExternalCalendar
import app.pribedor.v2.data.remote.Service
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response

/**
 * The request block of ExternalCalendarsFlowBuilder. The url, status code and token failure are
 * written before any throw, so ExternalCalendarsCatchHandler can read them.
 */
internal class ExternalCalendarsFlowBody(
    private val service: Service,
    private val requestId: String?,
    private val requiresAuth: Boolean,
    private val withAuth: Boolean,
    private val forceZipRequest: Boolean,
    private val refreshTokens: Boolean,
    private val token: String?,
    private val requestFn: suspend (DefaultApi) -> Response<List<ExternalCalendar>>,
    private val url: Ref.ObjectRef<String?>,
    private val respCode: Ref.ObjectRef<Int?>,
    private val ensuredTokenFailed: Ref.BooleanRef,
    private val traceId: String,
) : suspend (FlowCollector<List<ExternalCalendar>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<ExternalCalendar>>) {
        // requestFn takes DefaultApi as a plain parameter rather than as a receiver. It is passed
        // on unchanged, together with the flags and token.
        val result = service.makeRequestInternal(
            requestId, requiresAuth, withAuth, forceZipRequest, refreshTokens, token, requestFn, 0
        )
        url.element = result.url
        respCode.element = result.statusCode
        ensuredTokenFailed.element = result.ensureTokenFailed
        result.exception?.let { throw it }
        // A null body with no exception throws instead of emitting, so collectors never see a null
        // list; an empty list is still emitted.
        collector.emit(result.res ?: throw RuntimeException("body was null $traceId"))
    }
}
