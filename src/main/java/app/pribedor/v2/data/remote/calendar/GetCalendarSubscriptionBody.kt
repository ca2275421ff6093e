/*
 * Performs one Service request and emits its UserCalendarSubscription body into the calling flow.
 * It throws when the result carries an exception or has no body. The url, status code and
 * token-failure flag go into the caller's Ref holders first, so a surrounding catch can still read
 * them.
 */
package app.pribedor.v2.data.remote.calendar

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.UserCalendarSubscription
import app.pribedor.v2.data.remote.Service
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response

internal suspend fun FlowCollector<UserCalendarSubscription>.getCalendarSubscriptionBody(
    service: Service,
    requestId: String?,
    requiresAuth: Boolean,
    withAuth: Boolean,
    forceZipRequest: Boolean,
    refreshTokens: Boolean,
    token: String?,
    requestFn: suspend DefaultApi.() -> Response<UserCalendarSubscription>,
    url: Ref.ObjectRef<String?>,
    respCode: Ref.ObjectRef<Int?>,
    ensureTokenFailed: Ref.BooleanRef,
    traceId: String,
) {
    val result = service.makeRequestInternal(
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
    ensureTokenFailed.element = result.ensureTokenFailed
    result.exception?.let {
        throw it
    }


    // A null body with no exception still fails, and the caller's traceId goes into the message.
    val res = result.res ?: throw RuntimeException("body was null $traceId")
    emit(res)
}
