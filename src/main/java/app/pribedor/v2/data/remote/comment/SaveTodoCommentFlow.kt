/*
 * Runs one comment-save request through makeRequestInternal in a cold flow and emits the returned
 * UserComment. The result's URL, status code and token-failure flag are copied into outer
 * variables so the catch block can act on them. On failure the flow either emits a stored offline
 * response or reports the error and rethrows it.
 */
package app.pribedor.v2.data.remote.comment

import app.pribedor.network.CUPNotSignedInException
import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.AnalyticEvent
import app.pribedor.network.api.model.UserComment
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

internal fun Service.saveTodoCommentFlow(
    requestId: String?,
    requiresAuth: Boolean = true,
    withAuth: Boolean = true,
    forceZipRequest: Boolean = false,
    refreshTokens: Boolean = true,
    token: String? = null,
    requestFn: suspend DefaultApi.() -> Response<UserComment>,
): Flow<UserComment> {
    // Declared outside the builder, so every collection shares them; if makeRequestInternal
    // throws, they keep their initial null or false values.
    var url: String? = null
    var respCode: Int? = null
    var ensuredTokenFailed = false
    // One trace id per call, tying the null-body error, the analytics event and the sign-in
    // exception together.
    val traceId: String = UUID.randomUUID().toString()

    return flow {
        val res = makeRequestInternal(
            requestId,
            requiresAuth,
            withAuth,
            forceZipRequest,
            refreshTokens,
            token,
            requestFn,
            0
        )
        url = res.url
        respCode = res.statusCode
        ensuredTokenFailed = res.ensureTokenFailed

        res.exception?.let { exception ->
            throw exception
        }

        // A missing body with no exception becomes an ordinary failure handled by catch below.
        res.res ?: throw RuntimeException("body was null $traceId")

        emit(res.res)
    }.catch {
        // A null code also covers a request that threw before assignment. Example: requestId "abc"
        // with code 502 looks up the stored response; if none exists, the flow completes without
        // emitting or throwing.
        if (requestId != null && (respCode == null || respCode == 502)) {
            // Fall back to a stored offline response for this request, if there is one
            val response: String? =
                helper.get().getOfflineResponseByRequest(
                    GetOfflineResponseByRequest.Params(requestId)
                ).firstOrNull()?.response

            // The anonymous TypeToken subclass supplies the UserComment type to Gson.
            response?.let { emit(gson.fromJson(it, object : TypeToken<UserComment>() {}.type)) }
        } else {
            // A 404 on these endpoints is expected and not reported
            val filter = listOf("/profile_image", "/image", "/date_planner")
            // Example: code 404 on a URL containing "/Image" matches, since ignoreCase is set.
            val isImageRequest = respCode == 404 && url != null &&
                    filter.any { path -> url?.contains(other = path, ignoreCase = true) == true }

            if (!isImageRequest) {
                helper.get().trackEvent
                    .invoke(
                        TrackEvent.Params(
                            event = AnalyticEvent.API_ERROR,
                            props = mapOf(
                                "trace" to traceId,
                                "code" to respCode,
                                "url" to url
                            )
                        )
                    )
                    .collect()
            }

            // Both flags must hold; any other failure is rethrown unchanged.
            if (requiresAuth && ensuredTokenFailed) {
                throw CUPNotSignedInException(
                    message = "failed to get token [$traceId] [${url}] [${respCode}] [$it]"
                )
            } else {
                throw it
            }
        }
    }
}
