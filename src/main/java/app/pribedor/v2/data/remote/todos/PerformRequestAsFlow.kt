package app.pribedor.v2.data.remote.todos

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.UserTodo
import app.pribedor.v2.data.remote.Service

import java.util.UUID

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

import retrofit2.Response

class PerformRequestAsFlow(
    private val service: Service,
    private val requestId: String?,
    private val requiresAuth: Boolean,
    private val withAuth: Boolean,
    private val forceZipRequest: Boolean,
    private val refreshTokens: Boolean,
    private val token: String?,
    private val requestFn: suspend (DefaultApi) -> Response<List<UserTodo>>
) {
    operator fun invoke() = Ref.ObjectRef<String?>().let { url ->
        Ref.ObjectRef<Int?>().let { respCode ->
            Ref.BooleanRef().let { ensuredTokenFailed ->
                val traceId = UUID.randomUUID().toString()
                val request = PerformRequestFlow(
                    service,
                    requestId,
                    requiresAuth,
                    withAuth,
                    forceZipRequest,
                    refreshTokens,
                    token,
                    requestFn,
                    url,
                    respCode,
                    ensuredTokenFailed,
                    traceId
                )
                val handler = PerformRequestErrorHandler(
                    requestId,
                    respCode,
                    service,
                    url,
                    traceId,
                    requiresAuth,
                    ensuredTokenFailed,
                )
                // Nothing runs until the flow is collected, and each collection reuses the same
                // holders and trace id created above.
                flow<List<UserTodo>> {
                    request.collectTo(this)
                }.catch {
                    // catch only sees exceptions from upstream, so the handler can still emit an
                    // offline result downstream or rethrow.
                    handler.handle(this, it)
                }
            }
        }
    }
}
