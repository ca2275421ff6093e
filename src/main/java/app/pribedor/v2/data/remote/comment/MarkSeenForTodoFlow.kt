/*
 * Builds a cold flow that runs the mark-seen request through makeRequestInternal and emits the
 * returned comment list. The request's URL, status code and token outcome are written to shared
 * local variables, so the catch handler can choose what to do: replay an offline response, report
 * to analytics, or rethrow the original error or a sign-in error.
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
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import retrofit2.Response

suspend fun Service.markSeenForTodo(
    todoId: UUID,
    requestId: String?,
    requiresAuth: Boolean,
    withAuth: Boolean,
    forceZipRequest: Boolean,
    refreshTokens: Boolean,
    token: String?,
): Flow<List<UserComment>> = coroutineScope {
    val requestFn: suspend DefaultApi.() -> Response<List<UserComment>> = { markSeenForTodoCall(todoId) }
    var url: String? = null
    var respCode: Int? = null
    // A random id for each call, which ties together the missing-body error, the analytics event
    // and the auth exception.
    val traceId = UUID.randomUUID().toString()
    var ensuredTokenFailed = false

    flow<List<UserComment>> {
        val result = makeRequestInternal(
            requestId,
            requiresAuth,
            withAuth,
            forceZipRequest,
            refreshTokens,
            token,
            requestFn,
            0,
        )
        // These are copied out before any throw, so the catch handler still sees the URL, status
        // code and token result when the request failed.
        url = result.url
        respCode = result.statusCode
        ensuredTokenFailed = result.ensureTokenFailed
        result.exception?.let { throw it }
        // A call that succeeds but has no body counts as an error and goes through the same catch
        // handling.
        val res = result.res ?: throw RuntimeException("body was null $traceId")
        emit(res)
    }.catch { e ->
        // Without a response code (or on 502) fall back to a stored offline response.
        if (requestId != null && (respCode == null || respCode == 502)) {
            val response = helper.get().getOfflineResponseByRequest
                .invoke(GetOfflineResponseByRequest.Params(requestId))
                .firstOrNull()
            // If nothing is stored, the flow completes without emitting instead of failing.
            if (response?.response != null) {
                val comments: List<UserComment> = gson.fromJson(
                    response.response,
                    object : TypeToken<List<UserComment>>() {}.type,
                )
                emit(comments)
            }
            return@catch
        }

        // 404s on these paths are expected and not reported.
        val ignoredNotFound = respCode == 404 && url != null &&
            listOf("/profile_image", "/image", "/date_planner").any { url?.contains(it, ignoreCase = true) == true }
        if (!ignoredNotFound) {
            helper.get().trackEvent
                .invoke(
                    TrackEvent.Params(
                        AnalyticEvent.API_ERROR,
                        mapOf("trace" to traceId, "code" to respCode, "url" to url),
                    ),
                )
                .collect()
        }

        // Only a request that requires auth and whose token setup failed becomes a not-signed-in
        // error; every other error rethrows the original.
        if (!requiresAuth || !ensuredTokenFailed) {
            throw e
        }
        throw CUPNotSignedInException("failed to get token [$traceId] [$url] [$respCode] [$e]")
    }
}
