/*
 * Runs one item-categories request through Service.makeRequestInternal and emits its body. Before
 * it throws or emits, it copies the URL, status code and token-failure flag into the shared
 * references. The catch handler built alongside it reads those values when deciding whether to use
 * an offline response or rethrow.
 */
package app.pribedor.v2.data.remote.todos

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.UserItemCategory
import app.pribedor.v2.data.remote.Service
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref
import retrofit2.Response

internal class FetchItemCategoriesFlow(
    private val service: Service,
    private val requestId: String?,
    private val requiresAuth: Boolean,
    private val withAuth: Boolean,
    private val forceZipRequest: Boolean,
    private val refreshTokens: Boolean,
    private val token: String?,
    private val requestFn: suspend (DefaultApi) -> Response<List<UserItemCategory>>,
    private val url: Ref.ObjectRef<String?>,
    private val respCode: Ref.ObjectRef<Int?>,
    private val ensuredTokenFailed: Ref.BooleanRef,
    private val traceId: String
) {
    suspend fun emitResults(collector: FlowCollector<List<UserItemCategory>>) {
        val response = service.makeRequestInternal<List<UserItemCategory>>(
            requestId = requestId,
            requiresAuth = requiresAuth,
            withAuth = withAuth,
            forceZipRequest = forceZipRequest,
            refreshTokens = refreshTokens,
            token = token,
            requestFn = requestFn,
            0
        )
        // These writes come before the exception check so the error handler still sees them when
        // the request failed.
        url.element = response.url
        respCode.element = response.statusCode
        ensuredTokenFailed.element = response.ensureTokenFailed
        response.exception?.let { throw it }
        // A missing body with no exception is treated as an error tagged with the trace id, so it
        // reaches the catch handler like any other failure.
        collector.emit(response.res ?: throw RuntimeException("body was null $traceId"))
    }
}
