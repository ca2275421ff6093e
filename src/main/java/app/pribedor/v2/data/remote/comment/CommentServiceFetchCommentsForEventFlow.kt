/*
 * Runs a comment-list request inside a flow that emits the body once, or on failure picks a
 * recovery path from the recorded url, status code and token-failure flag. With a request id and
 * either no status or a 502, it emits the stored offline response instead. Other failures go to
 * analytics, except 404s on image or date planner paths, and are rethrown. When auth was required
 * and token retrieval failed, they become a not-signed-in exception.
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

fun Service.fetchCommentsForEventFlow(requestId: String?, requiresAuth: Boolean, withAuth: Boolean, forceZipRequest: Boolean, refreshTokens: Boolean, token: String, requestFn: suspend (DefaultApi) -> Response<List<UserComment>>): Flow<List<UserComment>> {

    // Created once per call, so every collection of the returned flow shares this id in error
    // messages and analytics.
    val traceId = UUID.randomUUID().toString()

    // Shared by the flow body and the catch block, and set only after the request returns, so they
    // keep their initial null or false values if makeRequestInternal throws.
    var url: String? = null
    var respCode: Int? = null
    var ensuredTokenFailed = false

    return flow {
        makeRequestInternal<List<UserComment>>(
            requestId,
            requiresAuth,
            withAuth,
            forceZipRequest,
            refreshTokens,
            token,
            requestFn,
            0
        ).let { wrappedRequest ->
            url = wrappedRequest.url
            respCode = wrappedRequest.statusCode
            ensuredTokenFailed = wrappedRequest.ensureTokenFailed
            if (wrappedRequest.exception != null) {
                throw wrappedRequest.exception!!
            } else {
                wrappedRequest.res?.let {
                    emit(it)
                } ?: run {
                    // A null body counts as a failure, so a 200 with no body reaches the catch
                    // block and is tracked and rethrown.
                    throw RuntimeException("body was null $traceId")
                }
            }
        }
    }.catch { e ->
        // Without a response code or on 502, fall back to a stored offline response for this request
        if (requestId != null && (respCode == null || respCode == 502)) {
            // If there is no offline entry or stored response, the flow completes empty and the
            // original exception is dropped.
            helper.get().getOfflineResponseByRequest.invoke(GetOfflineResponseByRequest.Params(requestId)).firstOrNull()?.let { offlineResponse ->
                offlineResponse.response?.let {
                    emit(gson.fromJson(it, object : TypeToken<List<UserComment>>() {}.type))
                }
            }
        } else {
            if (!(respCode == 404 &&
                    listOf("/profile_image", "/image", "/date_planner").any { p -> (url?.contains(p, true) == true) }

            )) {
                helper.get().trackEvent.invoke(TrackEvent.Params(
                    AnalyticEvent.API_ERROR ,

                    mapOf(
                        "trace" to traceId ,
                        "code" to respCode ,
                        "url" to url
                    )

                ) ).collect()
            }

            if (requiresAuth && ensuredTokenFailed) {
                throw CUPNotSignedInException("failed to get token [$traceId] [$url] [$respCode] [$e]" )
            } else {
                throw e
            }

        }
    }
}
