/*
 * Builds a cold flow that fetches the user's wishlists and routes any failure to an error handler,
 * which may substitute an offline response.
 */
package app.pribedor.v2.data.remote.wishlist

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.UserWishlist
import app.pribedor.v2.data.remote.Service
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import retrofit2.Response

internal class WishlistFetchWishlistsFlow(
    private val service: Service,
    private val requestId: String?,
    private val requiresAuth: Boolean,
    private val withAuth: Boolean,
    private val forceZipRequest: Boolean,
    private val refreshTokens: Boolean,
    private val token: String?,
    private val requestFn: suspend (DefaultApi) -> Response<List<UserWishlist>>,
) {
    /**
     * Each call creates fresh Ref holders and a new trace id, shared only by the body and handler
     * built here, so separate flows never see each other's url or status code.
     */
    operator fun invoke(): Flow<List<UserWishlist>> {
        val url = Ref.ObjectRef<String?>()
        val respCode = Ref.ObjectRef<Int?>()
        val traceId = UUID.randomUUID().toString()
        val ensuredTokenFailed = Ref.BooleanRef()

        val body = WishlistFetchFlowBody(
            service = service,
            requestId = requestId,
            requiresAuth = requiresAuth,
            withAuth = withAuth,
            forceZipRequest = forceZipRequest,
            refreshTokens = refreshTokens,
            token = token,
            requestFn = requestFn,
            url = url,
            respCode = respCode,
            ensuredTokenFailed = ensuredTokenFailed,
            traceId = traceId,
        )
        val handler = WishlistFetchErrorHandler(
            service = service,
            requestId = requestId,
            requiresAuth = requiresAuth,
            traceId = traceId,
            url = url,
            respCode = respCode,
            ensuredTokenFailed = ensuredTokenFailed,
        )
        // The catch sits after the body, so it handles exceptions from the request and from the
        // null-body check. Exceptions thrown by the downstream collector are not caught here.
        return flow { body.emitTo(this) }
            .catch { e -> handler.handle(this, e) }
    }
}
