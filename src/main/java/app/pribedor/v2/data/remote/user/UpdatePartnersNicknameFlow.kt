/*
 * Runs a user request through the service as a flow that emits the returned user, recording the
 * URL, status code and token-fetch failure for the error handler. On failure with no status code
 * or a 502, it emits the offline response stored for the request id. Otherwise it reports an API
 * error to analytics and rethrows, turning token-fetch failures on calls that require auth into a
 * not-signed-in exception.
 */
package app.pribedor.v2.data.remote.user

import app.pribedor.network.CUPNotSignedInException
import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.AnalyticEvent
import app.pribedor.network.api.model.User
import app.pribedor.v2.data.remote.Service
import app.pribedor.v2.domain.usecase.analytics.TrackEvent
import app.pribedor.v2.domain.usecase.offline.GetOfflineResponseByRequest
import com.google.gson.reflect.TypeToken
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import retrofit2.Response

internal fun updatePartnersNicknameFlow(
    service: Service,
    requestId: String?,
    requiresAuth: Boolean,
    withAuth: Boolean,
    forceZipRequest: Boolean,
    refreshTokens: Boolean,
    token: String?,
    requestFn: suspend DefaultApi.() -> Response<User>
): Flow<User> {
    // One id per built flow, shared by the null-body message, the analytics trace and the
    // not-signed-in message.
    val uuid = UUID.randomUUID().toString()
    // Written inside the flow body and read by the catch block. If makeRequestInternal itself
    // throws, they stay null and false, so a request with an id goes to the offline path.
    var url: String? = null
    var httpCode: Int? = null
    var tokenGetFailed = false
    return flow {
        val statusToBody = service.makeRequestInternal(
            requestId,
            requiresAuth,
            withAuth,
            forceZipRequest,
            refreshTokens,
            token,
            requestFn,
            0
        )
        url = statusToBody.url
        httpCode = statusToBody.statusCode
        tokenGetFailed = statusToBody.ensureTokenFailed
        // Rethrown here so request errors go through the same catch handling as a missing body.
        statusToBody.exception?.let { throw it }
        val body = statusToBody.res
        body ?: throw RuntimeException("body was null $uuid")
        emit(body)
    }.catch { throwable ->
        // Without a response or on a gateway error, fall back to the stored offline response
        if (requestId != null && (httpCode == null || httpCode == 502)) {
            val body = service.helper.get().getOfflineResponseByRequest(GetOfflineResponseByRequest.Params(requestId)).firstOrNull()
                ?.response?.let {
                    service.gson.fromJson<User>(it, object : TypeToken<User>() {}.type)
                }
            // When no offline entry is stored or it has no response, the flow completes without
            // emitting anything.
            body?.let {
                emit(it)
            }
        } else {

            // A local copy lets the compiler smart-cast it to non-null in the contains check
            // below.
            val url = url
            // Missing images and date planner entries are expected and not reported
            val ignore: Boolean = httpCode == 404 && url != null && listOf(
                "/profile_image",
                "/image",
                "/date_planner"
            ).any { url.contains(it, ignoreCase = true) }

            if (!ignore) {
                service.helper.get().trackEvent(
                    TrackEvent.Params(
                        AnalyticEvent.API_ERROR, mapOf("trace" to uuid, "code" to httpCode, "url" to url)
                    )
                ).collect()
            }

            // Example: requiresAuth true and tokenGetFailed true give CUPNotSignedInException; any
            // other combination rethrows the original error.
            if (!requiresAuth || !tokenGetFailed) {
                throw throwable
            }
            throw CUPNotSignedInException("failed to get token [$uuid] [$url] [$httpCode] [$throwable]")
        }
    }
}
