/*
 * Runs the request through the service's internal request helper and turns the result into one
 * emission or a throw. It first copies the url, status code and token-failure flag into the
 * caller's Ref holders, so the catch handler can read them.
 */
package app.pribedor.v2.data.remote.calendar

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.UserCalendarEvent
import app.pribedor.v2.data.remote.Service
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref
import retrofit2.Response

internal suspend fun FlowCollector<UserCalendarEvent>.emitRespondToEventResult(
    service: Service,
    requestId: String?,
    requiresAuth: Boolean,
    withAuth: Boolean,
    forceZipRequest: Boolean,
    refreshTokens: Boolean,
    token: String?,
    requestFn: suspend DefaultApi.() -> Response<UserCalendarEvent>,
    url: Ref.ObjectRef<String?>,
    respCode: Ref.ObjectRef<Int?>,
    ensureTokenFailed: Ref.BooleanRef,
    traceId: String
) {
    val makeRequestResult = service.makeRequestInternal<UserCalendarEvent>(
        requestId = requestId,
        requiresAuth = requiresAuth,
        withAuth = withAuth,
        forceZipRequest = forceZipRequest,
        refreshTokens = refreshTokens,
        token = token,
        requestFn = requestFn,
        0
    )
    url.element = makeRequestResult.url
    respCode.element = makeRequestResult.statusCode
    ensureTokenFailed.element = makeRequestResult.ensureTokenFailed
    // A carried exception is rethrown only after the holders are filled. A null body with no
    // exception also throws, tagged with the trace id.
    makeRequestResult.exception?.let { throw it }
    val res = makeRequestResult.res
    if (res != null) emit(res) else throw RuntimeException("body was null $traceId")
}
