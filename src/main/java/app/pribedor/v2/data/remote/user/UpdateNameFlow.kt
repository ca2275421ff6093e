/*
 * Builds a cold Flow that performs the name update and emits the resulting User, sending any
 * failure to UpdateNameErrorHandler. The request step and the handler share Ref holders for the
 * URL, status code and token-failure flag, so the handler sees what the request recorded before it
 * threw. Both also use one trace id.
 */
package app.pribedor.v2.data.remote.user

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.User
import app.pribedor.v2.data.remote.Service
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import retrofit2.Response

class UpdateNameFlow(
  private val service: Service,
  private val requestId: String?,
  private val requiresAuth: Boolean,
  private val withAuth: Boolean,
  private val forceZipRequest: Boolean,
  private val refreshTokens: Boolean,
  private val token: String,
  private val requestFn: suspend (DefaultApi) -> Response<User>,
) {
  fun invoke(): Flow<User> {
    // Holders are created once per invoke call, outside the flow builder, so collecting the same
    // Flow twice reuses them.
    val url = Ref.ObjectRef<String?>()
    val respCode = Ref.ObjectRef<Int?>()
    val traceId = UUID.randomUUID().toString()
    val ensuredTokenFailed = Ref.BooleanRef()
    return flow {
          UpdateNameRequestFlow(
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
                  traceId)
              .invoke(this)
        }
        .catch { e ->
          UpdateNameErrorHandler(
                  requestId, respCode, service, url, traceId, requiresAuth, ensuredTokenFailed)
              .invoke(this, e)
        }
  }
}
