/*
 * Fetches the feature toggle list from the remote API as a single-value Flow, built on the IO
 * dispatcher. The request's url, status code and token flag are saved into local variables so the
 * catch block can decide how to handle a failure. When there is no status code or a 502, a stored
 * offline response is emitted instead. Other failures are tracked as API errors, except 404s on
 * listed paths, and then rethrown.
 */
package app.pribedor.v2.data.remote.feature

import app.pribedor.network.CUPNotSignedInException
import app.pribedor.network.api.model.AnalyticEvent
import app.pribedor.network.api.model.FeatureToggle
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
import kotlinx.coroutines.withContext

class FeatureToggleService @Inject constructor(
    helper: Lazy<ServiceHelper>,
) : Service(helper) {

    suspend fun getAll(): Flow<List<FeatureToggle>> = withContext(Dispatchers.IO) {
        val requestId = "GET_FEATURE_TOGGLES"
        var url: String? = null
        var code: Int? = null
        var tokenErr = false
        // A random trace id links the body-null error message to the analytics event.
        val trace = UUID.randomUUID().toString()
        flow {
            val res = makeRequestInternal(
                requestId,
                false,
                true,
                false,
                true,
                null,
                { featureTogglesGet() },
                0,
            ).also {
                // These values are saved before any exception is thrown, so the catch block sees
                // the failed call's url and code.
                url = it.url
                code = it.statusCode
                tokenErr = it.ensureTokenFailed
            }.run {
                // An error carried in the result is rethrown so the catch operator below handles
                // it.
                exception?.let {
                    throw it
                }
                res ?: throw RuntimeException("body was null $trace")
            }

            emit(res)
        }.catch { err ->
            // Fall back to the stored offline response when there is no status code or a 502
            if (requestId != null && (code == null || code == 502)) {
                val offlineSet =
                    helper.get().getOfflineResponseByRequest(GetOfflineResponseByRequest.Params(requestId))
                        .firstOrNull()?.response
                if (offlineSet != null) {
                    // Gson needs a TypeToken because a List's element type is erased at runtime.
                    val offlineProjects = gson.fromJson<List<FeatureToggle>>(
                        offlineSet,
                        object : TypeToken<List<FeatureToggle>>() {}.type,
                    )
                    emit(offlineProjects)
                }
                // Returning ends the flow without rethrowing, even when no offline response is
                // stored.
                return@catch
            }

            // A 404 whose url contains "/IMAGE" matches case-insensitively and is not tracked, but
            // a 500 on the same url is tracked.
            if (
                !(
                    code == 404 &&
                        url?.let { url ->
                            listOf("/profile_image", "/image", "/date_planner").any {
                                url.contains(
                                    it,
                                    ignoreCase = true,
                                )
                            }
                        } == true
                    )
            ) {
                // collect() waits for tracking to finish before the error is rethrown.
                helper.get()
                    .trackEvent(
                        TrackEvent.Params(
                            AnalyticEvent.API_ERROR,
                            mapOf(
                                "trace" to trace,
                                "code" to code,
                                "url" to url,
                            ),
                        ),
                    ).collect()
            }
            if (false && tokenErr) {
                throw CUPNotSignedInException("failed to get token [$trace] [$url] [$code] [$err]")
            } else {
                throw err
            }
        }
    }
}
