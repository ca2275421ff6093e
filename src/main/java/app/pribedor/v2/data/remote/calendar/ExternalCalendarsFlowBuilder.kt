/*
 * Assembles the external calendars flow. Each buildFlow call creates fresh Ref holders and a
 * random trace id and hands the same instances to both the flow body and the catch handler. As a
 * result, the handler reads whatever response code, URL and token-failure flag the body leaves in
 * them. requestFn goes to the body, and the handler decides between offline fallback and rethrow.
 */
package app.pribedor.v2.data.remote.calendar

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.ExternalCalendar
import app.pribedor.v2.data.remote.Service
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import retrofit2.Response

/**
 * Builds the external calendars flow with error handling
 */
class ExternalCalendarsFlowBuilder(
    private val service: Service,
    private val requestId: String?,
    private val requiresAuth: Boolean,
    private val withAuth: Boolean,
    private val forceZipRequest: Boolean,
    private val refreshTokens: Boolean,
    private val token: String?,
    private val requestFn: suspend (DefaultApi) -> Response<List<ExternalCalendar>>
) {

    fun buildFlow(): Flow<List<ExternalCalendar>> {
        // New holders per call keep separately built flows from sharing state. respCode starts as
        // null, which the handler treats the same as a missing response.
        val respCode = Ref.ObjectRef<Int?>()
        val url = Ref.ObjectRef<String?>()
        val traceId = UUID.randomUUID().toString()
        val ensuredTokenFailed = Ref.BooleanRef()

        return flow(
            ExternalCalendarsFlowBody(
                service, requestId, requiresAuth, withAuth, forceZipRequest,
                refreshTokens, token, requestFn, url, respCode, ensuredTokenFailed, traceId
            )
        ).catch(
            ExternalCalendarsCatchHandler(
                requestId, respCode, service, url, traceId, requiresAuth, ensuredTokenFailed
            )::invoke
        )
    }
}
