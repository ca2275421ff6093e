/*
 * Runs one wishlist request through the service and emits its body. It first copies the url,
 * status code and token-failure flag into the shared Ref holders, so the error handler can read
 * them after any throw.
 */
package app.pribedor.v2.data.remote.wishlist

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.UserWishlist
import app.pribedor.v2.data.remote.Service
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response

internal class WishlistFetchFlowBody(
    private val service: Service,
    private val requestId: String?,
    private val requiresAuth: Boolean,
    private val withAuth: Boolean,
    private val forceZipRequest: Boolean,
    private val refreshTokens: Boolean,
    private val token: String?,
    private val requestFn: suspend (DefaultApi) -> Response<List<UserWishlist>>,
    private val url: Ref.ObjectRef<String?>,
    private val respCode: Ref.ObjectRef<Int?>,
    private val ensuredTokenFailed: Ref.BooleanRef,
    private val traceId: String,
) {
    suspend fun emitTo(collector: FlowCollector<List<UserWishlist>>) {
        val result = service.makeRequestInternal(
            requestId = requestId,
            requiresAuth = requiresAuth,
            withAuth = withAuth,
            forceZipRequest = forceZipRequest,
            refreshTokens = refreshTokens,
            token = token,
            requestFn = requestFn,
            0,
        )
        // These writes come before both throws below, which is what lets the handler see a 404 or
        // 502 code.
        url.element = result.url
        respCode.element = result.statusCode
        ensuredTokenFailed.element = result.ensureTokenFailed
        result.exception?.let { throw it }
        // A missing body without an exception still fails, tagged with the trace id.
        collector.emit(result.res ?: throw RuntimeException("body was null $traceId"))
    }
}
