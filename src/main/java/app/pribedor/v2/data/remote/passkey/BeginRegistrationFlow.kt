/*
 * Builds a cold flow that runs a begin-registration request through the service and emits the
 * decoded BeginRegister body. The request outcome's url, status code and token-failure flag are
 * copied into local variables, so the catch handler can use them after the flow body fails. From
 * them it chooses whether to replay a stored offline response, report an analytics error, or
 * rethrow. Nothing is sent until the returned flow is collected.
 */
package app.pribedor.v2.data.remote.passkey

import app.pribedor.network.CUPNotSignedInException
import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.AnalyticEvent
import app.pribedor.network.api.model.BeginRegister
import app.pribedor.v2.data.remote.Service
import app.pribedor.v2.domain.usecase.analytics.TrackEvent
import app.pribedor.v2.domain.usecase.offline.GetOfflineResponseByRequest
import com.google.gson.reflect.TypeToken
import java.util.UUID
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import retrofit2.Response

internal suspend fun Service.beginRegistrationFlow(
    requestId: String?,
    requiresAuth: Boolean,
    withAuth: Boolean,
    forceZipRequest: Boolean,
    refreshTokens: Boolean,
    token: String?,
    requestFn: suspend (DefaultApi) -> Response<BeginRegister>
): Flow<BeginRegister> = coroutineScope {
    // These stay null if makeRequestInternal itself throws, and the catch treats that the same as
    // getting no server response.
    var url: String? = null
    var code: Int? = null
    // One id is made per call and added to the null-body message, the analytics event and the
    // sign-in error, so the three can be matched.
    val traceUuid = UUID.randomUUID().toString()
    var ensureTokenFailed = false

    flow {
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
        url = result.url
        code = result.statusCode
        ensureTokenFailed = result.ensureTokenFailed

        // A failed outcome is rethrown here, so the catch below handles it with the url and code
        // already recorded.
        result.exception?.let { e ->
            throw e
        }

        val res = result.res ?: throw RuntimeException("body was null $traceUuid")
        emit(res)
    }.catch { ex: Throwable ->
        // Without a usable server response, fall back to the stored offline response
        if (requestId != null && (code == null || code == 502)) {
            val new = helper.get().getOfflineResponseByRequest(GetOfflineResponseByRequest.Params(requestId))
                .firstOrNull()

            // If no stored response exists, the flow completes without emitting anything and the
            // original exception is dropped.
            if (new?.response != null) {
                emit(gson.fromJson(
                    new.response,
                    object : TypeToken<BeginRegister>() {}.type
                ))
            }
        } else {
            // Missing images and planner entries are expected and not reported
            val notFound = code == 404 && (url?.contains(
                "/profile_image",
                ignoreCase = true
            ) == true || url?.contains(
                "/image",
                ignoreCase = true
            ) == true || url?.contains(
                "/date_planner",
                ignoreCase = true
            ) == true)

            // For example, a 404 on a url containing "/date_planner" is not tracked but is still
            // rethrown below.
            if (!notFound) {
                helper.get().trackEvent(
                    TrackEvent.Params(
                        AnalyticEvent.API_ERROR, mapOf(
                            "trace" to traceUuid,
                            "code" to code,
                            "url" to url
                        )
                    )
                ).collect()
            }
            // For example, with requiresAuth true and a failed token fetch, any error becomes
            // CUPNotSignedInException; otherwise the original exception propagates.
            if (requiresAuth && ensureTokenFailed) {
                throw CUPNotSignedInException("failed to get token [$traceUuid] [$url] [$code] [$ex]")
            } else {
                throw ex
            }
        }
    }
}
