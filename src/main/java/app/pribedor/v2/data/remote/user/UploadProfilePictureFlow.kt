/*
 * Wraps a profile picture upload in a cold Flow that emits the parsed Success body. On failure it
 * falls back to a stored offline response, reports an API error event, or rethrows. The flow
 * builder writes the URL, status code and token-failure flag into local vars, and the catch block
 * reads them afterwards to choose among these outcomes.
 */
package app.pribedor.v2.data.remote.user

import app.pribedor.network.CUPNotSignedInException
import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.AnalyticEvent
import app.pribedor.network.api.model.Success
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

@Suppress("LongParameterList")
internal fun Service.uploadProfilePictureFlow(
    requestId: String?,
    requiresAuth: Boolean,
    withAuth: Boolean,
    forceZipRequest: Boolean,
    refreshTokens: Boolean,
    token: String?,
    requestFn: suspend DefaultApi.() -> Response<Success>
): Flow<Success> {

    // These stay null and false if makeRequestInternal throws before returning. A null respCode
    // then sends any request with a requestId down the offline path. They are shared by every
    // collection of the returned flow.
    var url: String? = null
    var respCode: Int? = null
    var ensuredTokenFailed = false

    // Made once per call, so repeated collections reuse it. It links the analytics event to the
    // null-body and not-signed-in messages.
    val traceId = UUID.randomUUID().toString()

    val flow = flow {
        val result = makeRequestInternal(
            requestId = requestId,
            requiresAuth = requiresAuth,
            withAuth = withAuth,
            forceZipRequest = forceZipRequest,
            refreshTokens = refreshTokens,
            token = token,
            requestFn = requestFn,
            0
        )

        url = result.url
        respCode = result.statusCode
        ensuredTokenFailed = result.ensureTokenFailed

        if (result.exception != null) {
            throw result.exception!!
        }

        // Turning a missing body into an exception routes it through the same catch handling as a
        // failed request.
        val res = result.res ?: throw RuntimeException("body was null $traceId")

        emit(res)
    }.catch { e ->
        // in the case the request failed, but with offline support, check if there is an offline variant
        if (requestId != null && (respCode == null || respCode == HttpURLConnection.HTTP_BAD_GATEWAY)) {
            // The offline lookup runs only when no status code was recorded or a 502 came back,
            // and the first stored entry is decoded as Success. If nothing is stored, the flow
            // completes without emitting and without error.
            val offlineRequest = helper.get().getOfflineResponseByRequest
                .invoke(GetOfflineResponseByRequest.Params(requestId))
                .firstOrNull()?.response

            if (offlineRequest != null) {
                emit(
                    gson.fromJson(
                        offlineRequest,
                        object : TypeToken<Success>() {}.type
                    )
                )
            }

            // Returning here skips both the error tracking and the rethrow below.
            return@catch
        }

        // For example, a 404 on ".../users/mine/profile_image" matches "/profile_image" (case
        // ignored), so no event is sent. A 500 on the same URL is still tracked.
        val match404BecauseDatePlanner = if (respCode == HttpURLConnection.HTTP_NOT_FOUND) {
            val listOfNotTrackableUrlParts = listOf(
                "/profile_image",
                "/image",
                "/date_planner"
            )

            // a 404 for these URL parts is not tracked as an API error
            listOfNotTrackableUrlParts.any { url?.contains(it, true) == true }
        } else {
            false
        }

        if (!match404BecauseDatePlanner) {
            helper.get().trackEvent.invoke(
                TrackEvent.Params(
                    event = AnalyticEvent.API_ERROR,
                    props = mapOf(
                        "trace" to traceId,
                        "code" to respCode,
                        "url" to url
                    )
                )
            ).collect()
        }

        // A failed token refresh is reported as not signed in only for calls marked requiresAuth.
        // All other failures rethrow the original exception.
        if (requiresAuth && ensuredTokenFailed) {
            // if the token refresh failed, treat the user as not signed in
            throw CUPNotSignedInException("failed to get token [$traceId] [$url] [$respCode] [$e]")
        }

        // otherwise, just throw the regular exception
        throw e
    }

    return flow
}
