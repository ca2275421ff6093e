package app.pribedor.v2.data.remote.todos

import app.pribedor.network.CUPNotSignedInException
import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.AnalyticEvent
import app.pribedor.network.api.model.UserTodoList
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

internal fun Service.fetchTodoListsFlow(
    requestId: String?,
    requiresAuth: Boolean,
    withAuth: Boolean,
    forceZipRequest: Boolean,
    refreshTokens: Boolean,
    token: String?,
    requestFn: suspend (DefaultApi) -> Response<List<UserTodoList>>
): Flow<List<UserTodoList>> {
    // Shared across collections of this flow; set in the flow body and read by catch.
    var url: String? = null
    var respCode: Int? = null
    var ensuredTokenFailed = false
    // Fixed at build time, so every collection reports the same trace id.
    val traceId = UUID.randomUUID().toString()

    return flow {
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
        url = result.url
        respCode = result.statusCode
        ensuredTokenFailed = result.ensureTokenFailed
        // Runs after the locals are set, so catch sees this call's status.
        result.exception?.let { throw it }

        // A response with no body still fails, tagged with the trace id.
        val res = result.res ?: throw RuntimeException("body was null $traceId")
        emit(res)
    }.catch { e ->
        // Fall back to a stored offline response when the request has an id and no code or a 502 came back
        if (requestId != null && (respCode == null || respCode == 502)) {
            helper.get().getOfflineResponseByRequest(
                GetOfflineResponseByRequest.Params(
                    requestId
                )
            ).firstOrNull()?.response?.let {
                val type = object : TypeToken<List<UserTodoList>>() {}.type
                val list: List<UserTodoList> = gson.fromJson(it, type)
                emit(list)
            }
            // Swallows the error even when nothing is stored, leaving the flow empty.
            return@catch
        }

        // Only a 404 on a URL containing profile_image, image or date_planner goes untracked; a
        // 500 on /image/7 is still reported.
        if (!(respCode == 404 && (url?.contains("/profile_image", ignoreCase = true) == true || url?.contains("/image", ignoreCase = true) == true || url?.contains("/date_planner", ignoreCase = true) == true))) {
            helper.get()
                .trackEvent(
                    TrackEvent.Params(
                        AnalyticEvent.API_ERROR, mapOf(
                            "trace" to traceId,
                            "code" to respCode,
                            "url" to url
                        )
                    )
                ).collect()
        }

        if (requiresAuth && ensuredTokenFailed) {
            throw CUPNotSignedInException("failed to get token [$traceId] [$url] [$respCode] [$e]")
        }

        throw e
    }
}
