/*
 * Runs one API request that returns a UserCalendarEvent inside a cold Flow, through the service's
 * makeRequestInternal with the given auth, zip and token settings. The request step copies the
 * URL, status code and token-failure flag into refs that the catch block reads. On failure, a
 * stored offline response for requestId can replace the error. Otherwise the error is reported as
 * an analytics event and rethrown, or turned into a sign-in exception.
 */
package app.pribedor.v2.data.remote.calendar

import app.pribedor.network.CUPNotSignedInException
import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.AnalyticEvent
import app.pribedor.network.api.model.UserCalendarEvent
import app.pribedor.v2.data.remote.Service
import app.pribedor.v2.domain.usecase.analytics.TrackEvent
import app.pribedor.v2.domain.usecase.offline.GetOfflineResponseByRequest
import com.google.gson.reflect.TypeToken
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import retrofit2.Response

internal class UserCalendarEventServiceMarkSeenFlow(
    private val service: Service,
    private val requestId: String?,
    private val requiresAuth: Boolean,
    private val withAuth: Boolean,
    private val forceZipRequest: Boolean,
    private val refreshTokens: Boolean,
    private val token: String?,
    private val requestFn: suspend DefaultApi.() -> Response<UserCalendarEvent>
) {
    /**
     * The refs and trace id are created once per invoke, not per collection, so collecting the
     * returned flow twice repeats the request but shares them.
     */
    operator fun invoke(): Flow<UserCalendarEvent> {
        val url = Ref.ObjectRef<String?>()
        val respCode = Ref.ObjectRef<Int?>()
        val traceId = UUID.randomUUID().toString()
        val ensuredTokenFailed = Ref.BooleanRef()
        return flow {
            val result = this@UserCalendarEventServiceMarkSeenFlow.service.makeRequestInternal<UserCalendarEvent>(
                this@UserCalendarEventServiceMarkSeenFlow.requestId,
                this@UserCalendarEventServiceMarkSeenFlow.requiresAuth,
                this@UserCalendarEventServiceMarkSeenFlow.withAuth,
                this@UserCalendarEventServiceMarkSeenFlow.forceZipRequest,
                this@UserCalendarEventServiceMarkSeenFlow.refreshTokens,
                this@UserCalendarEventServiceMarkSeenFlow.token,
                this@UserCalendarEventServiceMarkSeenFlow.requestFn,
                0
            )
            // These values are stored before the exception check so that catch can still see them
            // when the request failed.
            url.element = result.url
            respCode.element = result.statusCode
            ensuredTokenFailed.element = result.ensureTokenFailed
            result.exception?.let { throw it }
            // A missing body with no exception also fails, for example with code 200, and is then
            // tracked as an API error with that code.
            val responseBody = result.res ?: throw RuntimeException("body was null $traceId")
            emit(responseBody)
        }.catch { t ->
            // Without a response code or on 502, fall back to a stored offline response instead of failing
            if (this@UserCalendarEventServiceMarkSeenFlow.requestId != null && (respCode.element == null || respCode.element == 502)) {
                // Only the first stored entry is used, and firstOrNull yields null when the lookup
                // emits nothing.
                val response = this@UserCalendarEventServiceMarkSeenFlow.service.helper.get().getOfflineResponseByRequest
                    .invoke(GetOfflineResponseByRequest.Params(this@UserCalendarEventServiceMarkSeenFlow.requestId))
                    .firstOrNull()
                val mappedResponse = response?.response
                // If nothing is stored, the flow completes empty and the original error is
                // dropped.
                if (mappedResponse != null) {
                    emit(this@UserCalendarEventServiceMarkSeenFlow.service.gson.fromJson(mappedResponse, object : TypeToken<UserCalendarEvent>() {}.type))
                }
                return@catch
            }
            // 404s for these paths are not reported as API errors
            val urlMatched = respCode.element == 404 && url.element?.let { currentUrl ->
                listOf("/profile_image", "/image", "/date_planner").any { fragment -> currentUrl.contains(fragment, ignoreCase = true) }
            } == true
            // For example, a 404 on a URL containing "/image" is not tracked, but a 500 or a 404
            // with a null URL is.
            if (!urlMatched) {
                val trackEventParams = mapOf(
                    "trace" to traceId,
                    "code" to respCode.element,
                    "url" to url.element
                )
                // collect() waits for the tracking flow to finish before the error is rethrown.
                this@UserCalendarEventServiceMarkSeenFlow.service.helper.get().trackEvent
                    .invoke(TrackEvent.Params(AnalyticEvent.API_ERROR, trackEventParams))
                    .collect()
            }
            // The sign-in exception is thrown only when requiresAuth is true and ensuring the
            // token failed.
            if (!this@UserCalendarEventServiceMarkSeenFlow.requiresAuth || !ensuredTokenFailed.element) {
                throw t
            }
            throw CUPNotSignedInException("failed to get token [$traceId] [${url.element}] [${respCode.element}] [$t]")
        }
    }
}
