/*
 * Sends the device's OS, version, manufacturer, model and optional registration token to the
 * backend, and returns the result as a flow that recovers from failures. updateDevice wraps the
 * call in a lambda and runs it through makeRequestInternal inside a cold flow. The URL, status
 * code and token-failure flag are copied into local variables so the catch block can choose
 * between replaying a stored offline Success, reporting an analytics error and rethrowing.
 */
package app.pribedor.v2.data.remote.device

import app.pribedor.network.CUPNotSignedInException
import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.AnalyticEvent
import app.pribedor.network.api.model.CreateUserDeviceRequest
import app.pribedor.network.api.model.Success
import app.pribedor.network.api.model.UserDeviceOperatingSystem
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
import retrofit2.Response

class UserDeviceService @Inject constructor(
    helper: Lazy<ServiceHelper>,
) : Service(helper) {

    suspend fun updateDevice(
        externalId: String,
        token: String?,
        os: UserDeviceOperatingSystem,
        osVersion: String,
        manufacturer: String,
        model: String
    ): Flow<Success> {
        // The call is passed as a lambda so that makeRequestInternal decides when to run it and
        // which DefaultApi it runs against.
        val requestFn: suspend (DefaultApi) -> Response<Success> = {
            it.v2UserDevicesAddPost(
                createUserDeviceRequest = CreateUserDeviceRequest(
                    os = os,
                    registrationToken = token,
                    externalId = externalId,
                    osVersion = osVersion,
                    manufacturer = manufacturer,
                    model = model
                )
            )
        }
        // Only building the flow runs on IO here; the flow body runs later, when it is collected,
        // in the collector's context.
        return withContext(Dispatchers.IO) {
            // The same id names the request and looks up the offline response, so the two must
            // match.
            val requestId = "POST_USER_DEVICES_ADD"
            var url: String? = null
            var respCode: Int? = null
            var ensuredTokenFailed = false
            // One trace id links the exception text, the analytics event and the not-signed-in
            // message.
            val traceId = UUID.randomUUID().toString()
            flow {
                val result = makeRequestInternal(requestId, true, true, false, true, null, requestFn, 0)
                // These are copied before any throw so that the catch block can read them.
                url = result.url
                respCode = result.statusCode
                ensuredTokenFailed = result.ensureTokenFailed
                result.exception?.let { throw it }
                // A non-null exception is rethrown on the line above; a null body becomes a
                // RuntimeException.
                val res = result.res ?: throw RuntimeException("body was null $traceId")
                emit(res)
            }.catch { e ->
                // Without a status code or on a gateway error, fall back to the stored offline response
                if (respCode == null || respCode == 502) {
                    val response = helper.get().getOfflineResponseByRequest(
                        GetOfflineResponseByRequest.Params(requestId)
                    ).firstOrNull()
                    // With no stored response, nothing is emitted and the flow completes empty,
                    // which swallows the error.
                    if (response?.response != null) {
                        val parsed: Success = gson.fromJson(
                            response.response,
                            object : TypeToken<Success>() {}.type
                        )
                        emit(parsed)
                    }
                    return@catch
                }
                // Missing images and date plans are expected 404s and are not reported
                val ignoredNotFound = respCode == 404 && url != null &&
                    listOf("/profile_image", "/image", "/date_planner").any {
                        // The match ignores case, so a 404 from a URL containing "/Profile_Image/"
                        // is not reported.
                        url?.contains(it, true) == true
                    }
                if (!ignoredNotFound) {
                    helper.get().trackEvent(
                        TrackEvent.Params(
                            AnalyticEvent.API_ERROR,
                            mapOf("trace" to traceId, "code" to respCode, "url" to url)
                        )
                    ).collect()
                }
                // Other errors are rethrown unchanged; a token failure is rethrown as
                // CUPNotSignedInException with the trace, URL and code.
                if (!ensuredTokenFailed) {
                    throw e
                }
                throw CUPNotSignedInException("failed to get token [$traceId] [$url] [$respCode] [$e]")
            }
        }
    }
}
