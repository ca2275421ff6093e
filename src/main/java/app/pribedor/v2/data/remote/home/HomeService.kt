/*
 * Builds a flow that loads the home screen sections through the shared request helper and emits
 * them as one list. The request closure records the URL, status code and token outcome in local
 * variables, and the catch block reads them to pick a recovery path. When there is no status or a
 * 502, a cached offline body for the same request id is parsed and emitted instead. Any other
 * failure is reported to analytics and rethrown.
 */
package app.pribedor.v2.data.remote.home

import app.pribedor.network.CUPNotSignedInException
import app.pribedor.network.api.model.AnalyticEvent
import app.pribedor.network.api.model.HomeScreenSection
import app.pribedor.v2.data.remote.Service
import app.pribedor.v2.data.remote.ServiceHelper
import app.pribedor.v2.domain.usecase.analytics.TrackEvent
import app.pribedor.v2.domain.usecase.offline.GetOfflineResponseByRequest
import com.google.gson.reflect.TypeToken
import dagger.Lazy
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow

class HomeService @Inject constructor(
    helper: Lazy<ServiceHelper>
) : Service(helper) {

    /**
     * The vars below are written inside the flow body and read in catch. traceId ties together the
     * error message, the analytics event and the null-body exception.
     */
    suspend fun getSections(): Flow<List<HomeScreenSection>> = withContext(Dispatchers.IO) {
        val requestId: String? = "GET_HOME_SECTIONS"
        val requiresAuth = true
        var url: String? = null
        var respCode: Int? = null
        val traceId = UUID.randomUUID().toString()
        var ensuredTokenFailed = false

        flow {
            val result = makeRequestInternal(
                requestId,
                requiresAuth,
                true,
                false,
                true,
                null,
                {
                    homeSectionsGet()
                },
                0
            )
            url = result.url
            respCode = result.statusCode
            ensuredTokenFailed = result.ensureTokenFailed
            result.exception?.let { throw it }
            // A result with no exception and no body is turned into an error here, so it reaches
            // the same catch handling as a failed call.
            val res = result.res ?: throw RuntimeException("body was null $traceId")
            emit(res)
        }.catch { e ->
            // Fall back to the cached offline response when there was no response or a 502
            if (requestId != null && (respCode == null || respCode == 502)) {
                // If nothing is cached, or the cached response is null, nothing is emitted and the
                // flow ends normally: the collector gets an empty flow, not an error.
                val offline = helper.get().getOfflineResponseByRequest(
                    GetOfflineResponseByRequest.Params(requestId)
                ).firstOrNull()
                val body = offline?.response
                if (body != null) {
                    emit(
                        gson.fromJson<List<HomeScreenSection>>(
                            body,
                            object : TypeToken<List<HomeScreenSection>>() {}.type
                        )
                    )
                }
                // This return swallows the original exception, so the offline path neither tracks
                // an event nor rethrows.
                return@catch
            }

            // 404s on these paths are expected and are not reported
            val ignoredNotFound = respCode == 404 && url != null &&
                listOf("/profile_image", "/image", "/date_planner").any { path ->
                    url?.contains(path, ignoreCase = true) == true
                }
            // Because case is ignored, a 404 on a URL containing "/IMAGE" is also skipped.
            if (!ignoredNotFound) {
                helper.get().trackEvent(
                    TrackEvent.Params(
                        AnalyticEvent.API_ERROR,
                        mapOf("trace" to traceId, "code" to respCode, "url" to url)
                    )
                ).collect()
            }

            // requiresAuth is fixed to true above, so only ensuredTokenFailed decides between
            // rethrowing e and signalling not signed in.
            if (!requiresAuth || !ensuredTokenFailed) {
                throw e
            }
            throw CUPNotSignedInException("failed to get token [$traceId] [$url] [$respCode] [$e]")
        }
    }
}
