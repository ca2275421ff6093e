/*
 * Builds a cold flow that runs one API request and sends any failure to a separate catch handler.
 * Nothing runs until the flow is collected. The url, status code and token-failure holders and the
 * trace id are created once per call, outside the flow block. The request step writes into those
 * holders, and the catch step reads the same holders afterward.
 */
package app.pribedor.v2.data.remote.calendar

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.Success
import app.pribedor.v2.data.remote.Service
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlin.jvm.internal.Ref
import retrofit2.Response
import java.util.UUID

/**
 * Runs the request as a flow; on failure may emit a stored offline response
 * or throw [CUPNotSignedInException].
 */
fun UserCalendarEventServiceDeleteByCalendarIdsInlinedDefault1(
    service: Service,
    requestId: String?,
    requiresAuth: Boolean,
    withAuth: Boolean,
    forceZipRequest: Boolean,
    refreshTokens: Boolean,
    token: String?,
    requestFn: suspend DefaultApi.() -> Response<Success>,
): Flow<Success> {
    // Mutable holders are passed by reference into both helpers. Values set by the request step
    // before it throws therefore stay visible to the error step.
    val url: Ref.ObjectRef<String?> = Ref.ObjectRef<String?>()
    val respCode: Ref.ObjectRef<Int?> = Ref.ObjectRef<Int?>()
    // A random id for each call, tying analytics props and error messages to this one request.
    val traceId: String = UUID.randomUUID().toString()
    // Starts false and is set only from the request result's token-failure flag.
    val ensuredTokenFailed: Ref.BooleanRef = Ref.BooleanRef()
    return flow {
        // Emits the single response body or throws. Exceptions from this upstream block go to the
        // catch below, but those from downstream collectors do not.
        UserCalendarEventServiceDeleteEventInlinedDefault11(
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
    }.catch { e ->
        UserCalendarEventServiceDeleteByCalendarIdsInlinedDefault1Catch(
            e = e,
            requestId = requestId,
            respCode = respCode,
            service = service,
            url = url,
            traceId = traceId,
            requiresAuth = requiresAuth,
            ensuredTokenFailed = ensuredTokenFailed,
        )
    }
}
