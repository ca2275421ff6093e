/*
 * Runs one request through service.makeRequestInternal and emits its body. It first copies the
 * URL, status code and token-failure flag into the shared holders so that a later catch can read
 * them.
 */
package app.pribedor.v2.data.remote.user

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.User
import app.pribedor.v2.data.remote.Service
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response

class UpdateNameRequestFlow(
  private val service: Service,
  private val requestId: String?,
  private val requiresAuth: Boolean,
  private val withAuth: Boolean,
  private val forceZipRequest: Boolean,
  private val refreshTokens: Boolean,
  private val token: String,
  private val requestFn: suspend (DefaultApi) -> Response<User>,
  private val url: Ref.ObjectRef<String?>,
  private val respCode: Ref.ObjectRef<Int?>,
  private val ensuredTokenFailed: Ref.BooleanRef,
  private val traceId: String) {
  suspend fun invoke(collector: FlowCollector<User>) {
    val result = service.makeRequestInternal(
        requestId, requiresAuth, withAuth, forceZipRequest, refreshTokens, token, requestFn, 0)
    // These writes must precede any throw below, or the error handler would read stale or null
    // values.
    this.url.element = result.url
    this.respCode.element = result.statusCode
    this.ensuredTokenFailed.element = result.ensureTokenFailed
    val exception = result.exception
    if (exception != null) {
      throw exception
    }
    // A result with no exception and no body still fails, carrying the trace id.
    val res = result.res ?: throw RuntimeException("body was null $traceId")
    collector.emit(res)
  }
}
