/*
 * Wraps one API call that returns a UserWishlist in a cold Flow. The flow body runs
 * makeRequestInternal, copies its URL, status code and token-failure flag into holders that the
 * catch block also reads, rethrows any captured exception and emits the body. On error, catch
 * either replays a stored offline response, when a request id exists and no status or a 502 was
 * recorded, or reports an API_ERROR event and rethrows. When auth was required and getting a token
 * failed, the rethrown error becomes CUPNotSignedInException.
 */
package app.pribedor.v2.data.remote.wishlist

import app.pribedor.network.CUPNotSignedInException
import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.AnalyticEvent
import app.pribedor.network.api.model.UserWishlist
import app.pribedor.v2.data.remote.Service
import app.pribedor.v2.domain.usecase.analytics.TrackEvent
import app.pribedor.v2.domain.usecase.offline.GetOfflineResponseByRequest
import com.google.gson.reflect.TypeToken
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import retrofit2.Response

internal fun Service.addSharedWishlistFlow(
  requestId: String?,
  requiresAuth: Boolean,
  withAuth: Boolean,
  forceZipRequest: Boolean,
  refreshTokens: Boolean,
  token: String?,
  requestFn: suspend DefaultApi.() -> Response<UserWishlist>
): Flow<UserWishlist> {
  // These holders are created once per call to addSharedWishlistFlow. Every collection of the
  // returned flow writes them, and the catch block reads what the latest request recorded.
  val url = Ref.ObjectRef<String?>()
  val respCode = Ref.ObjectRef<Int?>()
  // A single trace id is stamped on the null-body error, the analytics event and the sign-in
  // exception, which ties all three to one call.
  val traceId = UUID.randomUUID().toString()
  val ensureTokenFailed = Ref.BooleanRef()

  return flow<UserWishlist> {
    makeRequestInternal(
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
      // A successful response with no body fails here and goes through catch like any other error,
      // with its status code already recorded.
      emit(res ?: throw RuntimeException("body was null $traceId"))
    }
  }.catch { throwable ->
    if (requestId != null && (respCode.element == null || respCode.element == 502)) {
      // Fall back to a stored offline response instead of failing
      val offlineResponse = helper.get().getOfflineResponseByRequest(
        GetOfflineResponseByRequest.Params(requestId)
      ).firstOrNull()
      // If no stored response exists, nothing is emitted and the flow completes empty rather than
      // failing.
      offlineResponse?.response?.let {
        emit(gson.fromJson(it, object : TypeToken<UserWishlist>() {}.type))
      }
      return@catch
    } else {
      // 404s on these paths are not reported
      val isProfileImage = respCode.element == 404 && url.element?.contains("/profile_image", true) == true
      // Matching ignores case, and "/image" also matches any URL containing "/profile_image".
      val isTripImage = respCode.element == 404 && url.element?.contains("/image", true) == true
      val isTripMetadata = respCode.element == 404 && url.element?.contains("/date_planner", true) == true

      if (!isProfileImage && !isTripImage && !isTripMetadata) helper.get().trackEvent(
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

    // Only the reporting branch reaches this point, because the offline branch returns early.
    if (requiresAuth) if (ensureTokenFailed.element) throw CUPNotSignedInException(
      "failed to get token [$traceId] [${url.element}] [${respCode.element}] [$throwable]"
    ) else throw throwable else throw throwable
  }
}
