/*
 * Builds a cold Flow that emits a single Couple from requestFn and routes failures to
 * handleCoupleFailure. Local variables capture the request's URL, code and token flag so the catch
 * block can act on them.
 */
package app.pribedor.v2.data.remote.couple

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.Couple
import app.pribedor.v2.data.remote.Service
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import retrofit2.Response
import java.util.UUID

internal fun Service.getCoupleFlow(
    requestId: String?,
    requiresAuth: Boolean,
    withAuth: Boolean,
    forceZipRequest: Boolean,
    refreshTokens: Boolean,
    token: String?,
    requestFn: suspend (DefaultApi) -> Response<Couple>,
): Flow<Couple> {
    // These captured variables, and traceId, belong to this call, so each re-collection of the
    // returned flow reuses and overwrites them.
    var url: String? = null
    var respCode: Int? = null
    var ensuredTokenFailed = false
    val traceId = UUID.randomUUID().toString()
    return flow {
        emitCouple(
            this,
            requestId,
            requiresAuth,
            withAuth,
            forceZipRequest,
            refreshTokens,
            token,
            requestFn,
            setUrl = { url = it },
            setRespCode = { respCode = it },
            setEnsureTokenFailed = { ensuredTokenFailed = it },
            traceId,
        )
    }.catch {
        // The catch operator handles only upstream errors, so exceptions thrown by the downstream
        // collector bypass this handler.
        handleCoupleFailure(
            this,
            it,
            requestId,
            requiresAuth,
            url,
            respCode,
            ensuredTokenFailed,
            traceId,
        )
    }
}
