/*
 * Builds the cold flow that finishes a passkey login. The body class performs the request and
 * emits the token, and the catch class handles any failure it throws. The two never call each
 * other. Instead, they share the URL, status code and token-failure flag through Ref holders,
 * which the body writes and the handler reads, and they also share one trace id.
 */
package app.pribedor.v2.data.remote.passkey

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.UserAuthToken
import app.pribedor.v2.data.remote.Service

import java.util.UUID

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

import retrofit2.Response

class FinishLoginFlow(
    private val service: Service,
    private val requestId: String?,
    private val requiresAuth: Boolean,
    private val withAuth: Boolean,
    private val forceZipRequest: Boolean,
    private val refreshTokens: Boolean,
    private val token: String?,
    private val requestFn: suspend (DefaultApi) -> Response<UserAuthToken>,
) {
    operator fun invoke(): Flow<UserAuthToken> {
        // Shared between the request and the error handler
        val url = Ref.ObjectRef<String?>()
        val respCode = Ref.ObjectRef<Int?>()
        // These are created once per invoke call, so every collection of the returned flow reuses
        // the same holders and reports under the same trace id.
        val traceId = UUID.randomUUID().toString()
        val ensuredTokenFailed = Ref.BooleanRef()
        return flow {
            FinishLoginFlowBody(
                service, requestId, requiresAuth, withAuth, forceZipRequest, refreshTokens, token, requestFn,
                url, respCode, ensuredTokenFailed, traceId
            ).invoke(this)
        }.catch { e ->
            FinishLoginFlowCatch(
                requestId, respCode, service, url, traceId, requiresAuth, ensuredTokenFailed
            ).invoke(this, e)
        }
    }
}
