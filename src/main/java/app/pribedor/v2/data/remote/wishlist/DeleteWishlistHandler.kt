/*
 * Error half paired with deleteWishlistEmitter, reading the holders it filled. When a request id
 * exists and no status code or a 502 was recorded, it emits a stored offline Success if one is
 * found and returns without rethrowing. Otherwise it reports API_ERROR, except for 404s on image
 * and date-planner paths, and then rethrows.
 */
package app.pribedor.v2.data.remote.wishlist

import app.pribedor.network.CUPNotSignedInException
import app.pribedor.network.api.model.AnalyticEvent
import app.pribedor.network.api.model.Success
import app.pribedor.v2.data.remote.Service
import app.pribedor.v2.domain.usecase.analytics.TrackEvent
import app.pribedor.v2.domain.usecase.offline.GetOfflineResponseByRequest
import com.google.gson.reflect.TypeToken
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull

internal suspend fun FlowCollector<Success>.deleteWishlistHandler(
  throwable: Throwable,
  service: Service,
  requestId: String?,
  url: Ref.ObjectRef<String?>,
  respCode: Ref.ObjectRef<Int?>,
  traceId: String,
  requiresAuth: Boolean,
  ensureTokenFailed: Ref.BooleanRef
) {
  // A null code is treated like a 502: both take the offline path, but only when requestId is
  // non-null.
  if (requestId != null && (respCode.element == null || respCode.element == 502)) {
    // Fall back to a stored offline response instead of failing
    val offlineResponse = service.helper.get().getOfflineResponseByRequest(
      GetOfflineResponseByRequest.Params(requestId)
    ).firstOrNull()
    offlineResponse?.response?.let {
      emit(service.gson.fromJson(it, object: TypeToken<Success>(){}.type))
    }
    // Returning here swallows the error even when no stored response exists, so the caller's flow
    // ends with nothing emitted.
    return
  } else {
    // 404s on these paths are not reported
    val isProfileImage = respCode.element == 404 && url.element?.contains("/profile_image", true) == true
    val isTripImage = respCode.element == 404 && url.element?.contains("/image", true) == true
    val isTripMetadata = respCode.element == 404 && url.element?.contains("/date_planner", true) == true

    if (!isProfileImage && !isTripImage && !isTripMetadata)
      service.helper.get().trackEvent(
        TrackEvent.Params(
          AnalyticEvent.API_ERROR,
          mapOf(
            "trace" to traceId,
            "code" to respCode.element,
            "url" to url.element
          )
        )
      ).collect()
  }

  if (requiresAuth) {
    // With requiresAuth and a token failure, the original throwable survives only inside the
    // message of CUPNotSignedInException.
    if (ensureTokenFailed.element)
      throw CUPNotSignedInException(
        "failed to get token [$traceId] [${url.element}] [${respCode.element}] [$throwable]"
      )
    else
      throw throwable
  } else {
    throw throwable
  }
}
