/*
 * Builds a cold flow that runs one request through the service and emits the list of associated
 * email addresses from its response body. The flow body stores the URL, status code and
 * token-failure flag in local variables before rethrowing any error, so the catch block can choose
 * a path. On failure, a stored offline response may be emitted instead. Otherwise the error is
 * reported to analytics and rethrown, or replaced by a not-signed-in exception.
 */
package app.pribedor.v2.data.remote.emailforwarding

import app.pribedor.network.CUPNotSignedInException
import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.AnalyticEvent
import app.pribedor.network.api.model.AssociatedEmailAddress
import app.pribedor.v2.data.remote.Service
import app.pribedor.v2.domain.usecase.analytics.TrackEvent
import app.pribedor.v2.domain.usecase.offline.GetOfflineResponseByRequest
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import retrofit2.Response
import java.util.UUID

internal fun deleteEmailAddressFlow(
    service: Service,
    requestId: String?,
    requiresAuth: Boolean,
    withAuth: Boolean,
    forceZipRequest: Boolean,
    refreshTokens: Boolean,
    token: String?,
    requestFn: suspend DefaultApi.() -> Response<List<AssociatedEmailAddress>>,
): Flow<List<AssociatedEmailAddress>> {
    // These are written inside the flow body and read by catch; they keep their initial values
    // when makeRequestInternal throws before returning.
    var url: String? = null
    var respCode: Int? = null
    var ensureTokenFailed = false
    // One id per call, shared by the null-body message, the analytics event and the sign-in
    // exception text.
    val traceId = UUID.randomUUID().toString()
    return flow {
        val result = service.makeRequestInternal(
            requestId,
            requiresAuth,
            withAuth,
            forceZipRequest,
            refreshTokens,
            token,
            requestFn,
            0,
        )
        url = result.url
        respCode = result.statusCode
        ensureTokenFailed = result.ensureTokenFailed
        // The fields are assigned first so that the catch block sees them when this exception is
        // rethrown.
        result.exception?.also {
            throw it
        }
        emit(
            result.res ?: run {
                throw RuntimeException("body was null $traceId")
            },
        )
    }.catch {
        // Without a status code or on a 502, serve the stored offline response instead of failing
        if (requestId != null && (respCode == null || respCode == 502)) {
            // Example: requestId "r1" with a 502 looks up the stored response for "r1"; if none
            // exists, nothing is emitted and the flow completes without an error.
            service.helper.get().getOfflineResponseByRequest(
                GetOfflineResponseByRequest.Params(
                    requestId,
                ),
            ).firstOrNull()?.response
                ?.let {
                    emit(
                        service.gson.fromJson<List<AssociatedEmailAddress>>(
                            it,
                            object : TypeToken<List<AssociatedEmailAddress>>() {}.type,
                        ),
                    )
                }
        }
        else {
            // 404s on these paths are not reported as API errors
            if (!(
                    respCode == 404 && url?.let {
                        listOf(
                            "/profile_image",
                            "/image",
                            "/date_planner",
                        )
                            .any { q ->
                                it.contains(q, ignoreCase = true)
                            }
                    } == true
                    )
            ) {
                service.helper.get().trackEvent(
                    TrackEvent.Params(
                        event = AnalyticEvent.API_ERROR,
                        props = mapOf(
                            "trace" to traceId,
                            "code" to respCode,
                            "url" to url,
                        ),
                    ),
                ).collect()
            }
            // Only when auth was required and the token step failed is the error replaced by
            // CUPNotSignedInException; otherwise the original exception propagates.
            if (!requiresAuth || !ensureTokenFailed) {
                throw it
            }
            throw CUPNotSignedInException("failed to get token [$traceId] [$url] [$respCode] [$it]")
        }
    }
}
