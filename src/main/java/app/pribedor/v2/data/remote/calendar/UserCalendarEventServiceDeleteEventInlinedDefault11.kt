/*
 * Runs one request through the service and emits its body. The url, status code and token-failure
 * flag are copied into the caller's holders before any error is thrown, so the catch step can read
 * them even on failure.
 */
package app.pribedor.v2.data.remote.calendar

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.Success
import app.pribedor.v2.data.remote.Service
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref
import retrofit2.Response

suspend fun FlowCollector<Success>.UserCalendarEventServiceDeleteEventInlinedDefault11(
    service: Service,
    requestId: String?,
    requiresAuth: Boolean,
    withAuth: Boolean,
    forceZipRequest: Boolean,
    refreshTokens: Boolean,
    token: String?,
    requestFn: suspend DefaultApi.() -> Response<Success>,
    url: Ref.ObjectRef<String?>,
    respCode: Ref.ObjectRef<Int?>,
    ensuredTokenFailed: Ref.BooleanRef,
    traceId: String,
) {
    val result =
        service.makeRequestInternal(
            requestId,
            requiresAuth,
            withAuth,
            forceZipRequest,
            refreshTokens,
            token,
            requestFn,
            0,
        )
    url.element = result.url
    respCode.element = result.statusCode
    ensuredTokenFailed.element = result.ensureTokenFailed

    // An exception stored in the result is rethrown rather than returned, which sends control to
    // the flow's catch handler.
    result.exception?.let {
        throw it
    }
    // A result with neither an exception nor a body counts as a failure, tagged with the trace id.
    val res = result.res ?: throw RuntimeException("body was null $traceId")
    emit(value = res)
}
