/*
 * Builds a cold flow that sends a calendar-event request through the service and emits the parsed
 * event. Failures are handled in catch. When there is a request id and no status code or a 502, a
 * cached offline response is decoded with Gson and emitted instead. Otherwise an API_ERROR
 * analytic event is tracked unless suppressed, and the error is rethrown. The flow body stores
 * url, code and failure, and catch reads them to choose its path.
 */
package app.pribedor.v2.data.remote.calendar

import app.pribedor.network.CUPNotSignedInException
import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.AnalyticEvent
import app.pribedor.network.api.model.UserCalendarEvent
import app.pribedor.v2.data.model.offline.OfflineResponse
import app.pribedor.v2.data.remote.Service
import app.pribedor.v2.domain.usecase.analytics.TrackEvent
import app.pribedor.v2.domain.usecase.offline.GetOfflineResponseByRequest
import com.google.gson.reflect.TypeToken
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import retrofit2.Response

class GetEventFlowLambda(
  private val service: Service,
  private val requestId: String?,
  private val requiresAuth: Boolean,
  private val withAuth: Boolean,
  private val forceZipRequest: Boolean,
  private val refreshTokens: Boolean,
  private val token: String?,
  private val requestFn: suspend (DefaultApi) -> Response<UserCalendarEvent>,
) {
  operator fun invoke(scope: CoroutineScope): Flow<UserCalendarEvent> {
    // These stay null or false if the request throws before a response is recorded, which sends
    // the error to the cached-response path.
    var url: String? = null
    var code: Int? = null
    var failure = false
    // One trace id per invoke call links the analytic event to the exception messages.
    val traceId: String = (UUID.randomUUID()).toString()

    val _flow = flow {
      val _response = service.makeRequestInternal(requestId, requiresAuth, withAuth, forceZipRequest, refreshTokens, token, requestFn, 0)

      url = _response.url
      code = _response.statusCode
      failure = _response.ensureTokenFailed

      // The carried exception is rethrown so catch handles it after url and code have been
      // recorded.
      if (_response.exception != null) throw _response.exception!!
      // A null body with no exception is also treated as an error and tagged with the trace id.
      emit(_response.res ?: throw RuntimeException("body was null $traceId"))
    }

    return _flow.catch { ex ->
      // Without a status code or on a gateway error, serve the cached offline response instead of failing
      if (requestId != null && (code == null || code == 502)) {
        // Only the first cached emission is used, and if it or its response is null the flow
        // completes without emitting anything.
        val cachedResponse: OfflineResponse? = service.helper.get().getOfflineResponseByRequest(GetOfflineResponseByRequest.Params(requestId))
          .firstOrNull()

        if (cachedResponse?.response != null) {
          emit(service.gson.fromJson<UserCalendarEvent>(cachedResponse!!.response, object : TypeToken<UserCalendarEvent>(){}.type))
        }

        return@catch
      }

      // Missing images and date planner entries are expected and not reported
      val suppressError = (code == 404 && url != null && listOf("/profile_image", "/image", "/date_planner").any { url!!.contains(it, ignoreCase=true) })

      // Matching ignores case, so a 404 on a url containing "/Image" is not tracked.
      if (suppressError.not()) {
        service.helper.get().trackEvent(TrackEvent.Params(AnalyticEvent.API_ERROR, mapOf("trace" to traceId, "code" to code, "url" to url))).collect()
      }

      // A token failure on an auth-required call is reported as not signed in, while every other
      // error is rethrown unchanged so collectors still see it.
      if (requiresAuth && failure) {
        throw CUPNotSignedInException("failed to get token [$traceId] [$url] [$code] [$ex]")
      } else {
        throw ex
      }
    }
  }
}
