/*
 * Runs one OAuth URL request through the service as a cold flow that emits the response body or
 * fails. The request's URL, status code and token-failure flag are copied into locals that the
 * catch block reads afterward. A failure with a request id and either no status or a 502 falls
 * back to a cached offline copy. Other failures are reported to analytics, except 404s on image
 * paths, and then rethrown.
 */
package app.pribedor.v2.data.remote.calendar

import app.pribedor.network.CUPNotSignedInException
import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.AnalyticEvent
import app.pribedor.network.api.model.OAuthUrl
import app.pribedor.v2.data.remote.Service
import app.pribedor.v2.domain.usecase.analytics.TrackEvent
import app.pribedor.v2.domain.usecase.offline.GetOfflineResponseByRequest
import com.google.gson.reflect.TypeToken
import java.net.HttpURLConnection
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import retrofit2.Response

internal fun externalOAuthUrlFlow(
    service: Service,
    requestId: String?,
    requiresAuth: Boolean,
    withAuth: Boolean,
    forceZipRequest: Boolean,
    refreshTokens: Boolean,
    token: String?,
    requestFn: suspend (DefaultApi) -> Response<OAuthUrl>,
): Flow<OAuthUrl> {
    // Written inside the flow and read in catch; a null code means no response arrived, which
    // selects the offline path.
    var respCode: Int? = null
    var url: String? = null
    // Created once per call, so every collection shares it; it links the error message, the
    // analytic event and the exception text.
    val traceId = UUID.randomUUID().toString()
    var ensureTokenFailed = false
    return flow {
        service.makeRequestInternal(
            requestId,
            requiresAuth,
            withAuth,
            forceZipRequest,
            refreshTokens,
            token,
            requestFn,
            0,
        ).let { result ->
            val res = result.res
            url = result.url
            respCode = result.statusCode
            ensureTokenFailed = result.ensureTokenFailed
            // Thrown only after the state above is recorded, so catch can inspect it.
            result.exception?.let { throw it }

            // A null body becomes an error carrying the trace id and goes through the same catch
            // handling.
            if (res != null) {
                emit(res)
            } else throw RuntimeException("body was null $traceId")
        }
    }.catch { cause ->
        // Fall back to a stored offline response when there was no response or the gateway failed
        if (requestId != null &&
            (respCode == null || respCode == HttpURLConnection.HTTP_BAD_GATEWAY)
        ) {
            val response =
                service.helper.get().getOfflineResponseByRequest(GetOfflineResponseByRequest.Params(requestId))
                    .firstOrNull()

            // Without a stored body the flow completes without emitting or failing.
            if (response?.response != null) {
                emit(service.gson.fromJson(response.response, (object : TypeToken<OAuthUrl>() {}.type)))
            }
        } else {
            // Missing images are expected and are not reported as API errors
            val isImageRequest =
                respCode == HttpURLConnection.HTTP_NOT_FOUND &&
                    url?.let { eventImageUrl ->
                        eventImageUrl.run {
                            // Case-insensitive substring match on the full URL, so a 404 on a URL
                            // ending in /Profile_Image is not reported.
                            val query = eventImageUrl
                            listOf("/profile_image", "/image", "/date_planner").any {
                                query.contains(it, true)
                            }
                        }
                    } == true

            if (!isImageRequest) {
                // collect() waits for tracking to finish before the rethrow below.
                service.helper.get()
                    .trackEvent(
                        TrackEvent.Params(
                            AnalyticEvent.API_ERROR,
                            mapOf(
                                "trace" to traceId,
                                "code" to respCode,
                                "url" to url,
                            ),
                        ),
                    ).collect()
            }

            // A token failure on an auth-required call surfaces as not-signed-in, with the trace
            // id, URL, code and cause in the message.
            if (requiresAuth && ensureTokenFailed) {
                throw CUPNotSignedInException(
                    "failed to get token [$traceId] [$url] [$respCode] [$cause]",
                )
            } else {
                throw cause
            }
        }
    }
}
