package app.pribedor.v2.data.remote.todos

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.UserTodo
import app.pribedor.v2.data.remote.Service

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.flow.FlowCollector

import retrofit2.Response

class PerformRequestFlow(
    private val service: Service,
    private val requestId: String?,
    private val requiresAuth: Boolean,
    private val withAuth: Boolean,
    private val forceZipRequest: Boolean,
    private val refreshTokens: Boolean,
    private val token: String?,
    private val requestFn: suspend (DefaultApi) -> Response<List<UserTodo>>,
    private val url: Ref.ObjectRef<String?>,
    private val respCode: Ref.ObjectRef<Int?>,
    private val ensuredTokenFailed: Ref.BooleanRef,
    val traceId: String
) {
    suspend fun collectTo(flow: FlowCollector<List<UserTodo>>) {
        service.makeRequestInternal<List<UserTodo>>(
            requestId,
            requiresAuth,
            withAuth,
            forceZipRequest,
            refreshTokens,
            token,
            requestFn,
            0
        ).let {

            // These are written before the exception check so the error handler can still read
            // them when the request failed.
            url.element = it.url
            respCode.element = it.statusCode
            ensuredTokenFailed.element = it.ensureTokenFailed
            val exception = it.exception
            if (exception != null) {
                throw exception
            } else {
                // A successful result with no body becomes an error tagged with the trace id, so
                // it goes to the catch handler.
                flow.emit(
                    it.res ?: throw RuntimeException("body was null $traceId")
                )
            }
        }
    }
}
