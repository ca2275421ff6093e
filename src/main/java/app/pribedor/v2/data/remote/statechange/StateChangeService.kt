/*
 * Fetches the list of state change types from the API as a cold Flow, with an offline fallback.
 * The request only runs when the flow is collected. Inside the flow, makeRequestInternal's result
 * is copied into shared local variables, then the body is emitted or an error is thrown. The catch
 * block reads those variables to choose a path. With no status or a 502, it emits a stored offline
 * response instead. Otherwise it reports the error to analytics and rethrows it.
 */
package app.pribedor.v2.data.remote.statechange

import app.pribedor.network.CUPNotSignedInException
import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.AnalyticEvent
import app.pribedor.network.api.model.StateChangeType
import app.pribedor.v2.data.remote.RequestResult
import app.pribedor.v2.data.remote.Service
import app.pribedor.v2.data.remote.ServiceHelper
import app.pribedor.v2.domain.usecase.analytics.TrackEvent
import app.pribedor.v2.domain.usecase.offline.GetOfflineResponseByRequest
import com.google.gson.reflect.TypeToken
import dagger.Lazy
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import retrofit2.Response
import java.util.UUID

class StateChangeService @Inject constructor(
    helper: Lazy<ServiceHelper>
) : Service(helper) {

    suspend fun fetchStateChanges() : Flow<List<StateChangeType>> = withContext(Dispatchers.IO) {

        val traceId         : String = UUID.randomUUID().toString()
        val requestId       : String = "GET_STATE_CHANGES"
        val isAuthenticated : Boolean = true
        val isGzipped       : Boolean = true
        val forceGzip       : Boolean = false
        val refreshTokens   : Boolean = true
        val adminId         : String? = null

        // makeRequestInternal runs this lambda with DefaultApi as its receiver.
        val request : suspend DefaultApi.() -> Response<List<StateChangeType>> = { v2StateChangesGet() }

        // These are written inside the flow and read in catch. If makeRequestInternal itself
        // throws, code stays null and the failure is handled as a network error.
        var theUrl : String? = null
        var code : Int? = null
        var ensureTokenFailed : Boolean = false

        return@withContext flow<List<StateChangeType>> {
            val res: RequestResult<List<StateChangeType>> =
                makeRequestInternal(
                    requestId,
                    isAuthenticated,
                    isGzipped,
                    forceGzip,
                    refreshTokens,
                    adminId,
                    request,
                    0
                )

            theUrl = res.url
            code = res.statusCode
            ensureTokenFailed = res.ensureTokenFailed

            // Rethrowing the captured exception sends every failure through the same catch block.
            if (res.exception != null) {

                throw res.exception
            }
            //only bubble up if there was an actual body.
            if (res.res != null) {
                val res1 = res.res
                emit(res1)
            } else {

                // A null body still carries its status code. For example, a 200 with no body skips
                // the offline branch and is reported and rethrown.
                throw RuntimeException("body was null $traceId")
            }
        }.catch {

            // requestId is a non-null constant, so only code decides this branch: null (no
            // response) or 502.
            if (requestId != null && (code == null || code == 502)) {
                //network errors: fall back to the stored offline response for this request.
                val offlineResponse = helper.get().getOfflineResponseByRequest
                    .invoke(GetOfflineResponseByRequest.Params(requestId))
                    .firstOrNull()

                // When nothing is stored for this request, the flow completes without emitting and
                // without an error.
                if (offlineResponse?.response != null) {
                    val obj = gson.fromJson<List<StateChangeType>>(
                        offlineResponse.response,
                        object : TypeToken<List<StateChangeType>>() {}.type
                    )
                    emit(obj)
                }
            } else {
                // For example, a 404 whose url contains "/image" is not tracked, but it is still
                // rethrown below.
                val isMissingPathError = code == 404 && theUrl != null &&
                        listOf("/profile_image", "/image", "/date_planner").any { substring ->
                            theUrl?.contains(substring, ignoreCase = true) ?: false
                        }

                //on 404s for specific paths don't report errors.
                if (!isMissingPathError) {
                    helper.get().trackEvent
                        .invoke(
                            TrackEvent.Params(
                                AnalyticEvent.API_ERROR,
                                mapOf(
                                    "trace" to traceId,
                                    "code" to code,
                                    "url" to theUrl
                                )
                            )
                        )
                        .collect()
                }

                // isAuthenticated is always true here, so the exception becomes
                // CUPNotSignedInException only when ensureTokenFailed is set.
                if (!isAuthenticated || !ensureTokenFailed) {

                    throw it
                } else {

                    throw CUPNotSignedInException("failed to get token [$traceId] [$theUrl] [$code] [$it]")
                }
            }
        }
    }
}
