/*
 * Returns the flow body as a standalone lambda. It runs makeRequestInternal and writes the url,
 * status code and token-failure flag into refs supplied by the caller. It then throws the result's
 * exception, throws if the body is null, or emits the body. The refs let a catch block set up by
 * the caller read those values after a failure, the same way deleteEventFlow reads its local
 * variables.
 */
package app.pribedor.v2.data.remote.calendar

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.Success
import app.pribedor.v2.data.remote.Service
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response

inline fun Service.deleteEventsBody(
    requestId: String?,
    requiresAuth: Boolean,
    withAuth: Boolean,
    forceZipRequest: Boolean,
    refreshTokens: Boolean,
    token: String?,
    noinline requestFn: suspend DefaultApi.() -> Response<Success>,
    url: Ref.ObjectRef<String?>,
    respCode: Ref.ObjectRef<Int?>,
    ensuredTokenFailed: Ref.BooleanRef,
    traceId: String,
): suspend FlowCollector<Success>.() -> Unit = {

    val result = makeRequestInternal(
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

    if (result.exception != null) throw result.exception
    if (result.res == null) throw RuntimeException("body was null $traceId")
    emit(result.res)
}
