/*
 * Decides what happens after the name-update flow fails, using the status code, URL and
 * token-failure flag that the request step left in shared Ref holders. With a request id and no
 * status code, or a 502, it replays a stored offline response instead of failing. Otherwise it
 * reports an analytics event and rethrows.
 */
package app.pribedor.v2.data.remote.user

import app.pribedor.network.CUPNotSignedInException
import app.pribedor.network.api.model.AnalyticEvent
import app.pribedor.network.api.model.User
import app.pribedor.v2.data.remote.Service
import app.pribedor.v2.data.remote.ServiceHelper
import app.pribedor.v2.domain.usecase.analytics.TrackEvent
import app.pribedor.v2.domain.usecase.offline.GetOfflineResponseByRequest
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull

class UpdateNameErrorHandler(
  private val requestId: String?,
  private val respCode: Ref.ObjectRef<Int?>,
  private val service: Service,
  private val url: Ref.ObjectRef<String?>,
  private val traceId: String,
  private val requiresAuth: Boolean,
  private val ensuredTokenFailed: Ref.BooleanRef
) {
  suspend fun invoke(collector: FlowCollector<User>, e: Throwable) {
    // A null code covers failures before any status was recorded; without a requestId there is
    // nothing to look up offline.
    if (requestId != null && (respCode.element == null || respCode.element == 502)) {
      // request error, let's fallback to offline response
      val userString =
        (service.helper.get() as ServiceHelper).getOfflineResponseByRequest.invoke(
          GetOfflineResponseByRequest.Params(requestId))
          .firstOrNull()?.response
      if (userString != null)
          // If no stored response exists, the flow completes without emitting and the error is
          // swallowed.
          collector.emit(service.gson.fromJson(userString, UpdateNameUserTypeToken().type))
    } else {
      // 404 responses for these url parts are not reported as API errors
      val cacheErrorUrlParts = listOf("/profile_image", "/image", "/date_planner")
      // Example: a 404 on a URL containing /Image matches, because the check ignores case.
      val is404WithCachedParsedUrl =
        respCode.element == 404 && url.element?.let { url ->
          cacheErrorUrlParts.any { url.contains(it, true) }
        } ?: false
      if (!is404WithCachedParsedUrl) {
        (service.helper.get() as ServiceHelper).trackEvent.invoke(
          TrackEvent.Params(
            AnalyticEvent.API_ERROR,
            mapOf("trace" to traceId, "code" to respCode.element, "url" to url.element)))
            .collect()
      }
      // Only an auth-required call whose token step failed becomes CUPNotSignedInException; all
      // other errors propagate unchanged.
      if (!requiresAuth || !ensuredTokenFailed.element) {
        throw e
      }
      throw CUPNotSignedInException(
        "failed to get token [$traceId] [${url.element}] [${respCode.element}] [$e]")
    }
  }
}
