/*
 * Runs the request half of a Success-returning call. It executes makeRequestInternal, stores the
 * URL, status code and token-failure flag in caller-supplied holders for deleteWishlistHandler to
 * read, rethrows any captured exception and emits the body.
 */
package app.pribedor.v2.data.remote.wishlist

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.Success
import app.pribedor.v2.data.remote.Service
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response

internal suspend fun FlowCollector<Success>.deleteWishlistEmitter(
  service: Service,
  requestId: String?,
  requiresAuth: Boolean,
  withAuth: Boolean,
  forceZipRequest: Boolean,
  refreshTokens: Boolean,
  token: String?,
  requestFn: suspend DefaultApi.() -> Response<Success>,
  url: Ref.ObjectRef<String?>,
  respCode: Ref.ObjectRef<Int?>,
  ensureTokenFailed: Ref.BooleanRef,
  traceId: String
) {
  service.makeRequestInternal(
    requestId,
    requiresAuth,
    withAuth,
    forceZipRequest,
    refreshTokens,
    token,
    requestFn,
    0
  ).apply {
    url.element = this.url
    respCode.element = this.statusCode
    ensureTokenFailed.element = this.ensureTokenFailed
    exception?.let { e ->
      throw e
    }
    // A null body becomes an error carrying traceId, and the handler then sees the status code
    // already stored above.
    emit(res ?: throw RuntimeException("body was null $traceId"))
  }
}
