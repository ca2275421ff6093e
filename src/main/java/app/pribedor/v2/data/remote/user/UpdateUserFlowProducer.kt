/*
 * Builds a cold flow for a user update. Each invoke creates fresh Ref holders and a random trace
 * id, passes the same holders to both the body and the error handler, and returns the flow with
 * the handler attached.
 */
package app.pribedor.v2.data.remote.user

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.User
import app.pribedor.v2.data.remote.Service
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import java.util.UUID
import kotlin.jvm.internal.Ref
import retrofit2.Response

class UpdateUserFlowProducer(
    private val service: Service,
    private val requestId: String?,
    private val requiresAuth: Boolean,
    private val withAuth: Boolean,
    private val forceZipRequest: Boolean,
    private val refreshTokens: Boolean,
    private val token: String,
    private val requestFn: suspend DefaultApi.() -> Response<User>
) {
    operator fun invoke(): Flow<User> {
        // Holders are made once per invoke, so collecting the returned flow more than once reuses
        // them.
        val url = Ref.ObjectRef<String?>()
        val respCode = Ref.ObjectRef<Int?>()
        val traceId = UUID.randomUUID().toString()
        val ensuredTokenFailed = Ref.BooleanRef()

        val body = UpdateUserFlowBody(
            service, requestId, requiresAuth, withAuth, forceZipRequest, refreshTokens, token, requestFn,
            url, respCode, ensuredTokenFailed, traceId
        )
        val handler = UpdateUserErrorHandler(
            requestId, respCode, service, url, traceId, requiresAuth, ensuredTokenFailed
        )

        // catch handles only errors thrown upstream in the body, not exceptions raised by
        // downstream collectors.
        return flow { body(this) }.catch { e -> handler(this, e) }
    }
}
