/*
 * Builds the cold flow for a delete-events call and attaches its error handling. Each call to
 * produce creates a new trace id and new reference cells. These are handed both to the request
 * body built by the service and to the error handler, so the handler sees the response code, url
 * and token-failure flag the body stored.
 */
package app.pribedor.v2.data.remote.calendar

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.Success
import app.pribedor.v2.data.remote.Service
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import retrofit2.Response

internal class DeleteEventsFlowProducer(
    private val service: Service,
    private val requestId: String?,
    private val requiresAuth: Boolean,
    private val withAuth: Boolean,
    private val forceZipRequest: Boolean,
    private val refreshTokens: Boolean,
    private val token: String,
    private val requestFn: suspend DefaultApi.() -> Response<Success>,
) {

    fun produce(): Flow<Success> {
        val respCode: Ref.ObjectRef<Int?> = Ref.ObjectRef()
        val url: Ref.ObjectRef<String?> = Ref.ObjectRef()
        val traceId = UUID.randomUUID().toString()
        val ensuredTokenFailed = Ref.BooleanRef()

        // The catch operator only intercepts exceptions from this upstream body, not from
        // downstream collectors.
        return flow(
            service.deleteEventsBody(
                requestId = requestId,
                requiresAuth = requiresAuth,
                withAuth = withAuth,
                forceZipRequest = forceZipRequest,
                refreshTokens = refreshTokens,
                token = token,
                requestFn = requestFn,
                respCode = respCode,
                url = url,
                ensuredTokenFailed = ensuredTokenFailed,
                traceId = traceId,
            ),
        ).catch {
            // The handler is created only when an error occurs. Calling handle inside run lets its
            // extension receiver be the catch block's collector, so any offline response it emits
            // reaches subscribers.
            DeleteEventsErrorHandler(
                requestId = requestId,
                respCode = respCode,
                service = service,
                url = url,
                traceId = traceId,
                requiresAuth = requiresAuth,
                ensuredTokenFailed = ensuredTokenFailed,
            ).run { handle(it) }
        }
    }
}
