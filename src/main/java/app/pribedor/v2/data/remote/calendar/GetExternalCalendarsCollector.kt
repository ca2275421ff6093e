/*
 * Runs one external-calendar request through Service.makeRequestInternal and emits its result into
 * a caller-supplied collector. Unlike GetCalendarsFlow, the caller provides the Ref holders and
 * the trace id. The caller can therefore read the url, status code and token-failure flag after
 * this throws. Failures surface only as thrown exceptions.
 */
package app.pribedor.v2.data.remote.calendar

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.ExternalCalendar
import app.pribedor.v2.data.remote.Service

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.flow.FlowCollector

import retrofit2.Response

class GetExternalCalendarsCollector(
    private val service: Service,
    private val requestId: String?,
    private val requiresAuth: Boolean,
    private val withAuth: Boolean,
    private val forceZipRequest: Boolean,
    private val refreshTokens: Boolean,
    private val token: String,
    private val requestFn: suspend (DefaultApi) -> Response<List<ExternalCalendar>>,
    private val url: Ref.ObjectRef<String?>,
    private val respCode: Ref.ObjectRef<Int?>,
    private val ensuredTokenFailed: Ref.BooleanRef,
    private val traceId: String
) {
    suspend operator fun invoke(collector: FlowCollector<List<ExternalCalendar>>) {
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
        // Recorded before the exception check so the caller sees them even when this call throws.
        url.element = body.url
        respCode.element = body.statusCode
        ensuredTokenFailed.element = body.ensureTokenFailed

        if (body.exception != null) {
            throw body.exception
        } else {
            collector.emit(body.res ?: throw RuntimeException("body was null $traceId"))
        }
    }
}
