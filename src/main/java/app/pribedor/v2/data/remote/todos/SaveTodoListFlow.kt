package app.pribedor.v2.data.remote.todos

import app.pribedor.network.CUPNotSignedInException
import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.AnalyticEvent
import app.pribedor.network.api.model.UserTodoList
import app.pribedor.v2.data.remote.Service
import app.pribedor.v2.domain.usecase.analytics.TrackEvent
import app.pribedor.v2.domain.usecase.offline.GetOfflineResponseByRequest
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import retrofit2.Response

internal fun Service.saveTodoListFlow(
    requestId: String?,
    requiresAuth: Boolean,
    withAuth: Boolean,
    forceZipRequest: Boolean,
    refreshTokens: Boolean,
    token: String,
    requestFn: suspend (DefaultApi) -> Response<UserTodoList>,
): Flow<UserTodoList> {
    // These are declared outside the flow builder so catch can see how far the request got. They
    // keep null or false if makeRequestInternal throws before returning.
    var url: String? = null
    var respCode: Int? = null
    var ensureTokenFailed = false
    // There is one ID per call of this function, shared by every collection. It tags the null-body
    // error, the analytics event and the sign-in error.
    val traceId = UUID.randomUUID().toString()
    return flow<UserTodoList> {
        val r =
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
        url = r.url
        respCode = r.statusCode
        ensureTokenFailed = r.ensureTokenFailed
        val ex = r.exception
        if (ex != null) throw ex
        // A result with neither an exception nor a body still fails, carrying the trace ID.
        val res = r.res ?: throw RuntimeException("body was null $traceId")
        emit(res)
    }.catch { cause ->
        when {
            // Fall back to a stored offline response when the request never got an answer or hit a gateway error
            requestId != null && (respCode == null || respCode == 502) -> {
                val response =
                    helper
                        .get()
                        .getOfflineResponseByRequest(
                            GetOfflineResponseByRequest.Params(
                                requestId,
                            ),
                        ).firstOrNull()
                        ?.response
                if (response != null) {
                    // The stored text is parsed from JSON, and the type token gives Gson the
                    // UserTodoList target.
                    val data: UserTodoList = gson.fromJson(response, SaveTodoListTypeToken().type)
                    emit(data)
                }
                // Leaving catch here ends the flow normally without rethrowing, even when no
                // offline response was found.
                return@catch
            }

            // For example, a 404 on a URL containing "/image" skips analytics but still reaches
            // the rethrow below.
            respCode == 404 &&
                url != null &&
                listOf(
                    "/profile_image",
                    "/image",
                    "/date_planner",
                ).any { url?.contains(it, ignoreCase = true) == true } ->
                Unit

            else -> {
                // collect() runs the tracking flow to completion before the error is rethrown.
                helper
                    .get()
                    .trackEvent(
                        TrackEvent.Params(
                            AnalyticEvent.API_ERROR,
                            mapOf(
                                "trace" to traceId,
                                "code" to respCode,
                                "url" to url,
                            ),
                        ),
                    ).collect()
                Unit
            }
        }
        // Example: with requiresAuth and ensureTokenFailed both true, the error becomes
        // CUPNotSignedInException. If either is false, the original cause propagates.
        if (!requiresAuth || !ensureTokenFailed) {
            throw cause
        }
        throw CUPNotSignedInException("failed to get token [$traceId] [$url] [$respCode] [$cause]")
    }
}
