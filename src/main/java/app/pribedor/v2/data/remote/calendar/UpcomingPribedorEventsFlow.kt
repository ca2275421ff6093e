/*
 * Runs one API request through makeRequestInternal inside a cold flow and emits its body, falling
 * back to a stored offline response or tracking and rethrowing the failure. The flow body records
 * the url, status code and token-failure flag into variables captured by the catch handler, which
 * uses them to choose the outcome. With a request id and either no status code or a 502, the
 * stored response is emitted if one exists. Otherwise the error is tracked and then rethrown.
 */
package app.pribedor.v2.data.remote.calendar

import app.pribedor.network.CUPNotSignedInException
import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.AnalyticEvent
import app.pribedor.network.api.model.UserCalendarWithEvents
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

/**
 * Requests the upcoming Pribedor events as a flow, falling back to a stored offline
 * response when the network fails and tracking other API errors.
 */
@Suppress("TooGenericExceptionCaught")
private suspend fun Service.upcomingPribedorEventsFlow(
    requestId: String?,
    requiresAuth: Boolean,
    withAuth: Boolean,
    forceZipRequest: Boolean,
    refreshTokens: Boolean,
    token: String,
    requestFn: suspend DefaultApi.() -> Response<UserCalendarWithEvents>,
): Flow<UserCalendarWithEvents> =
    coroutineScope {
        // Written inside the flow before any throw so the catch block can read them; if
        // makeRequestInternal itself throws they stay null or false, which sends the failure to
        // the offline branch when a request id is set.
        var url: String? = null
        var respCode: Int? = null
        var ensuredTokenFailed = false
        // One id links the null-body message, the tracked event and the not-signed-in message for
        // this call.
        val traceId = UUID.randomUUID().toString()

        flow<UserCalendarWithEvents> {
            val res =
                makeRequestInternal(
                    requestId,
                    requiresAuth,
                    withAuth,
                    forceZipRequest,
                    refreshTokens,
                    token,
                    requestFn,
                    0,
                )
            url = res.url
            respCode = res.statusCode
            ensuredTokenFailed = res.ensureTokenFailed
            // Rethrown only after the fields above are recorded, so the catch handler sees the
            // real status code.
            res.exception?.also { throw it }
            emit(res.res ?: throw RuntimeException("body was null $traceId"))
        }.catch { e ->
            if (requestId != null && (respCode == null || respCode == 502)) {
                // network failed
                // check if we have existing response on DB
                val offline =
                    helper
                        .get()
                        .getOfflineResponseByRequest(
                            GetOfflineResponseByRequest.Params(requestId),
                        ).firstOrNull()
                // With no stored row or a null stored response, nothing is emitted and the flow
                // completes empty instead of failing.
                if (offline?.response != null) {
                    emit(
                        gson.fromJson(
                            offline.response,
                            object : TypeToken<UserCalendarWithEvents>() {}.type,
                        ),
                    )
                }
                return@catch
            }

            // 404s for these paths are expected and not tracked
            val urlsToSkip = listOf("/profile_image", "/image", "/date_planner")
            // Example: a 404 on ".../Profile_Image/5" is skipped because matching ignores case,
            // while a 404 on another path or a 500 on "/image" is tracked.
            if (!(respCode == 404 && url != null && urlsToSkip.any { url?.contains(it, ignoreCase = true) == true })) {
                helper
                    .get()
                    .trackEvent(
                        TrackEvent.Params(
                            AnalyticEvent.API_ERROR,
                            mapOf("trace" to traceId, "code" to respCode, "url" to url),
                        ),
                    ).collect()
            }
            // Both conditions must hold, so a token failure on a call that does not require auth
            // rethrows the original error.
            if (requiresAuth && ensuredTokenFailed) {
                throw CUPNotSignedInException("failed to get token [$traceId] [$url] [$respCode] [$e]")
            } else {
                throw e
            }
        }
    }
