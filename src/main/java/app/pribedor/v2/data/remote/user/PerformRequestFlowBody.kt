/*
 * Runs the request once through the service and copies its url, status code and token-failure flag
 * into the shared refs. It then throws the captured exception or emits the response body.
 */
package app.pribedor.v2.data.remote.user

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.User
import app.pribedor.v2.data.remote.Service
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response

internal suspend fun FlowCollector<User>.performRequestFlowBody(
    service: Service,
    requestId: String?,
    requiresAuth: Boolean,
    withAuth: Boolean,
    forceZipRequest: Boolean,
    refreshTokens: Boolean,
    token: String?,
    requestFn: suspend DefaultApi.() -> Response<User>?,
    url: Ref.ObjectRef<String?>,
    respCode: Ref.ObjectRef<Int?>,
    ensuredTokenFailed: Ref.BooleanRef,
    traceId: String,
) {
    val result = service.makeRequestInternal(
        requestId = requestId,
        requiresAuth = requiresAuth,
        withAuth = withAuth,
        forceZipRequest = forceZipRequest,
        refreshTokens = refreshTokens,
        token = token,
        requestFn = requestFn as suspend DefaultApi.() -> Response<User>,
        attempt = 0,
    )
    // These writes must happen before any throw so the catch handler sees the code and url. If
    // makeRequestInternal itself throws, the refs stay unset and respCode remains null.
    url.element = result.url
    respCode.element = result.statusCode
    ensuredTokenFailed.element = result.ensureTokenFailed
    result.exception?.let { throw it }
    emit(
        result.res ?: throw RuntimeException("body was null $traceId"),
    )
}
