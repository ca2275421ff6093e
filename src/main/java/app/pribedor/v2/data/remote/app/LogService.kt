/*
 * Converts app log messages to the API's log model and publishes them through
 * DefaultApi.createLog, wrapped in a cold Flow. publishLogs fixes the request options and passes a
 * request lambda to the inherited makeRequestInternal. It records the URL, status code and token
 * outcome in local variables that the catch handler later reads. Failures are reported as an
 * API_ERROR analytics event, except expected not-found responses, and are then rethrown. The
 * success body is mapped to Unit, so collectors only see completion or an error.
 */
package app.pribedor.v2.data.remote.app

import app.pribedor.network.api.model.Log
import app.pribedor.v2.data.model.app.LogLevel
import app.pribedor.v2.data.model.app.LogMessage
import app.pribedor.network.CUPNotSignedInException
import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.AnalyticEvent
import app.pribedor.network.api.model.CreateLogRequest
import app.pribedor.network.api.model.Success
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
import kotlinx.coroutines.flow.map
import retrofit2.Response

/**
 * Drops props whose value is Unit, so only real values reach the API payload; message and level
 * carry over one to one.
 */
fun LogMessage.toApiLog() = Log(
    message = message,
    level = level.toApiLogLevel(),
    props = props.filter { it.value != Unit }
)

/**
 * The when has no else branch, so adding an app level fails to compile until it gets a mapping
 * here; each level maps to the API constant of the same name.
 */
fun LogLevel.toApiLogLevel(): app.pribedor.network.api.model.LogLevel = when(this) {
    LogLevel.Trace -> app.pribedor.network.api.model.LogLevel.TRACE
    LogLevel.Debug -> app.pribedor.network.api.model.LogLevel.DEBUG
    LogLevel.Info -> app.pribedor.network.api.model.LogLevel.INFO
    LogLevel.Warn -> app.pribedor.network.api.model.LogLevel.WARN
    LogLevel.Error -> app.pribedor.network.api.model.LogLevel.ERROR
    LogLevel.Fatal -> app.pribedor.network.api.model.LogLevel.FATAL
}

/**
 * Within this class the Lazy ServiceHelper is resolved through helper.get() only inside the error
 * handler.
 */
class LogService @Inject constructor(
    helper: Lazy<ServiceHelper>
) : Service(helper) {

    suspend fun publishLogs(
        messages: List<LogMessage>
    ): Flow<Unit> {
        val requestId: String? = null
        // Auth is required and tokens may be refreshed; requiresAuth also gates the conversion to
        // CUPNotSignedInException in catch.
        val requiresAuth = true
        val withAuth = true
        val forceZipRequest = false
        val refreshTokens = true
        val token: String? = null
        // The messages are mapped to API logs only when makeRequestInternal invokes this lambda on
        // its DefaultApi.
        val requestFn: suspend DefaultApi.() -> Response<Success> = {
            createLog(CreateLogRequest(messages.map { it.toApiLog() }))
        }
        return withContext(Dispatchers.IO) {
            // These vars are written in the flow body and read in catch, because catch receives
            // only the exception.
            var url: String? = null
            var respCode: Int? = null
            // A fresh trace id per call ties the analytics event and the exception messages to
            // this one request.
            val traceId = UUID.randomUUID().toString()
            var ensuredTokenFailed = false
            flow<Success> {
                val result = makeRequestInternal(
                    requestId,
                    requiresAuth,
                    withAuth,
                    forceZipRequest,
                    refreshTokens,
                    token,
                    requestFn,
                    0
                )
                // Captured before anything is thrown, so the catch block can still inspect them.
                url = result.url
                respCode = result.statusCode
                ensuredTokenFailed = result.ensureTokenFailed
                result.exception?.let { throw it }
                // A response without a body is treated as a failure and takes the same tracking
                // and rethrow path.
                if (result.res == null) {
                    throw RuntimeException("body was null $traceId")
                }
                emit(result.res!!)
            }.catch { e ->
                // Without a status code or on a 502, fall back to a stored offline response
                if (requestId != null && (respCode == null || respCode == 502)) {
                    val response = helper.get()
                        .getOfflineResponseByRequest(GetOfflineResponseByRequest.Params(requestId))
                        .firstOrNull()
                    if (response?.response != null) {
                        val body: Success = gson.fromJson(
                            response.response,
                            object : TypeToken<Success>() {}.type
                        )
                        emit(body)
                    }
                    return@catch
                }
                // Missing images and date planner entries are expected and not tracked as errors
                val ignoredNotFound = respCode == 404 && url != null &&
                    listOf("/profile_image", "/image", "/date_planner").any {
                        url?.contains(it, ignoreCase = true) == true
                    }
                // For example, a 404 from a URL containing /Profile_Image skips tracking because
                // matching ignores case, while a 500 on the same URL is still tracked.
                if (!ignoredNotFound) {
                    // collect() runs the tracking flow to completion before the error is rethrown.
                    helper.get().trackEvent(
                        TrackEvent.Params(
                            AnalyticEvent.API_ERROR,
                            mapOf("trace" to traceId, "code" to respCode, "url" to url)
                        )
                    ).collect()
                }
                // A failed token fetch takes precedence over the original error, so callers can
                // tell a signed-out state apart from other failures.
                if (requiresAuth && ensuredTokenFailed) {
                    throw CUPNotSignedInException("failed to get token [$traceId] [$url] [$respCode] [$e]")
                }
                // Any other error, including the null-body RuntimeException, propagates unchanged
                // to the collector.
                throw e
            }
        }.map { }
    }
}
