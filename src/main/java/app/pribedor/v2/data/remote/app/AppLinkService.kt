/*
 * Creates an app link through the API and exposes its url as a Uri, wrapping a single
 * authenticated request in a flow. The request lambda goes to makeRequestInternal, whose url,
 * status code and token-failure flag are copied into local variables so the catch block can decide
 * how to react. On failure it may emit a stored offline response, reports an API_ERROR event
 * unless the failure is an ignored 404, then rethrows.
 */
package app.pribedor.v2.data.remote.app

import android.net.Uri
import app.pribedor.network.CUPNotSignedInException
import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.AnalyticEvent
import app.pribedor.network.api.model.AppLink
import app.pribedor.network.api.model.CreateAppLinkRequest
import app.pribedor.v2.data.model.offline.OfflineResponse
import app.pribedor.v2.data.remote.Service
import app.pribedor.v2.data.remote.ServiceHelper
import app.pribedor.v2.domain.usecase.analytics.TrackEvent
import app.pribedor.v2.domain.usecase.offline.GetOfflineResponseByRequest
import com.google.gson.reflect.TypeToken
import dagger.Lazy
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import retrofit2.Response

class AppLinkService @Inject constructor(  helper: Lazy<ServiceHelper>):Service(helper) {

  suspend fun createAppLink(
    path: String,
    title: String,
    body: String,
    code: String,
    codeLabel: String,
    extraParams: Map<String, String>,
  ): Flow<Uri> {
    val requestId: String? = null
    val requiresAuth = true
    // Only built here; makeRequestInternal decides when to call it with the API instance.
    val requestFn: suspend (DefaultApi) -> Response<AppLink> = { api ->
      val request = CreateAppLinkRequest(path, title, body, code, codeLabel, extraParams)
      api.appLinksPost(request)
    }
    return withContext(Dispatchers.IO) {
      // Written inside the flow body and read in catch; they keep these initial values if
      // makeRequestInternal throws before returning.
      var url: String? = null
      var respCode: Int? = null
      val traceId = UUID.randomUUID().toString()
      var ensuredTokenFailed = false
      // The flow is cold, so the request runs only when the returned flow is collected, in the
      // collector's context.
      flow<AppLink> {
        // withAuth = true, forceZipRequest = false, refreshTokens = true, no token
        val result = makeRequestInternal(requestId, requiresAuth, true, false, true, null, requestFn, 0)
        url = result.url
        respCode = result.statusCode
        ensuredTokenFailed = result.ensureTokenFailed
        // Rethrown only after url and status are stored, so catch sees them.
        result.exception?.let { throw it }
        val res = result.res ?: throw RuntimeException("body was null $traceId")
        emit(res)
      }.catch { e ->
        // Fall back to a stored offline response when there was no response or a 502
        if (requestId != null && (respCode == null || respCode == 502)) {
          val response: OfflineResponse? = helper.get().getOfflineResponseByRequest
            .invoke(GetOfflineResponseByRequest.Params(requestId))
            .firstOrNull()
          if (response?.response != null) {
            val appLink: AppLink = gson.fromJson(response.response, object : TypeToken<AppLink>() {}.type)
            emit(appLink)
          }
          return@catch
        }
        // 404s from these paths are not reported as API errors
        val ignored = respCode == 404 && url != null &&
          listOf("/profile_image", "/image", "/date_planner").any { url?.contains(it, ignoreCase = true) == true }
        if (!ignored) {
          helper.get().trackEvent
            .invoke(TrackEvent.Params(AnalyticEvent.API_ERROR, mapOf("trace" to traceId, "code" to respCode, "url" to url)))
            .collect()
        }
        // With requiresAuth true, the original error is rethrown unless the token step failed.
        if (!requiresAuth || !ensuredTokenFailed) {
          throw e
        }
        throw CUPNotSignedInException("failed to get token [$traceId] [$url] [$respCode] [$e]")
      }
    }.map { Uri.parse(it.url) }
  }

}
