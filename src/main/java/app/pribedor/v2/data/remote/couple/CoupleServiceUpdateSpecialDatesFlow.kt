/*
 * Builds a cold flow that performs the special-dates update each time it is collected and emits
 * the returned Couple. The request's URL, status code and token flag are copied into Ref holders
 * that the catch handler reads, so failures can be classified by status.
 */
package app.pribedor.v2.data.remote.couple

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.Couple
import app.pribedor.v2.data.remote.Service
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import retrofit2.Response

internal fun Service.updateSpecialDatesFlow(
    requestId: String?,
    requiresAuth: Boolean,
    withAuth: Boolean,
    forceZipRequest: Boolean,
    refreshTokens: Boolean,
    token: String?,
    requestFn: suspend DefaultApi.() -> Response<Couple>,
): Flow<Couple> {
    // These holders and the trace are created outside the flow builder, so every collection of the
    // returned flow shares them.
    val url = Ref.ObjectRef<String?>()
    val respCode = Ref.ObjectRef<Int?>()
    val ensureTokenFailed = Ref.BooleanRef()
    val trace = UUID.randomUUID().toString()
    return flow {
        val res = makeRequestInternal(
            requestId,
            requiresAuth,
            withAuth,
            forceZipRequest,
            refreshTokens,
            token,
            requestFn,
            0,
        ).also {
            url.element = it.url
            respCode.element = it.statusCode
            ensureTokenFailed.element = it.ensureTokenFailed
            // The metadata is stored before any carried exception is rethrown, so the handler sees
            // the failing status; a null body with code 200 reaches it as a RuntimeException.
            it.exception?.let { e -> throw e }
        }.res ?: throw RuntimeException("body was null $trace")
        emit(res)
    }.catch { e -> handleUpdateSpecialDatesFailure(this@updateSpecialDatesFlow, requestId, requiresAuth, trace, url, respCode, ensureTokenFailed, e) }
}
