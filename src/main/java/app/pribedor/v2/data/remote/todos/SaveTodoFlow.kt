package app.pribedor.v2.data.remote.todos

import app.pribedor.network.CUPNotSignedInException
import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.AnalyticEvent
import app.pribedor.network.api.model.UserTodo
import app.pribedor.v2.data.remote.Service
import app.pribedor.v2.domain.usecase.analytics.TrackEvent
import app.pribedor.v2.domain.usecase.offline.GetOfflineResponseByRequest
import com.google.gson.reflect.TypeToken
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import retrofit2.Response

class SaveTodoFlow(
    private val service: Service,
    private val requestId: String?,
    private val requiresAuth: Boolean,
    private val withAuth: Boolean,
    private val forceZipRequest: Boolean,
    private val refreshTokens: Boolean,
    private val token: String?,
    private val requestFn: suspend DefaultApi.() -> Response<UserTodo>
) : suspend (CoroutineScope) -> Flow<UserTodo> {
    /**
     * traceId is created once per invoke, so every collection of the returned flow reports under
     * the same id.
     */
    override suspend fun invoke(scope: CoroutineScope): Flow<UserTodo> {
        // These stay null or false if makeRequestInternal itself throws, and the catch block then
        // treats that as having no response code.
        var url: String? = null
        var respCode: Int? = null
        var ensureTokenFailed = false

        val traceId = UUID.randomUUID().toString()
        return flow {
            val r = service.makeRequestInternal(
                requestId,
                requiresAuth,
                withAuth,
                forceZipRequest,
                refreshTokens,
                token,
                requestFn,
                0
            )
            // These are assigned before any throw below, so the catch block sees the real values
            // for this attempt.
            url = r.url
            respCode = r.statusCode
            ensureTokenFailed = r.ensureTokenFailed
            r.exception?.let { throw it }
            // A successful call with an empty body still counts as a failure.
            val res = r.res ?: throw RuntimeException("body was null $traceId")
            emit(res)
        }.catch { e ->
            // Without a response code or on 502, fall back to the stored offline response and end quietly
            requestId?.let { requestId ->
                if (respCode == null || respCode == 502) {
                    // If no offline entry exists, nothing is emitted and the flow still completes
                    // without an error.
                    val offline = service.helper.get().getOfflineResponseByRequest(
                        GetOfflineResponseByRequest.Params(requestId)
                    ).firstOrNull()
                    offline?.response?.let { response ->
                        val type = object : TypeToken<UserTodo>() {}.type
                        val userTodo = service.gson.fromJson<UserTodo>(response, type)
                        emit(userTodo)
                    }
                    return@catch
                }
            }

            // Missing images and date planner entries are not reported as API errors
            val isNotFoundAssetError = respCode == 404 && url?.let {
                // This is a case-insensitive substring test, so a 404 on a URL containing "/Image"
                // also matches and is not tracked.
                listOf("/profile_image", "/image", "/date_planner").any { part ->
                    it.contains(part, ignoreCase = true)
                }
            } == true

            if (!isNotFoundAssetError) {
                // collect() suspends until the event is handled, so tracking finishes before the
                // rethrow below.
                service.helper.get().trackEvent(
                    TrackEvent.Params(
                        AnalyticEvent.API_ERROR,
                        mapOf(
                            "trace" to traceId,
                            "code" to respCode,
                            "url" to url
                        )
                    )
                ).collect()
            }

            // A token failure replaces the original exception only for calls that require auth.
            if (requiresAuth && ensureTokenFailed) {
                throw CUPNotSignedInException("failed to get token [$traceId] [$url] [$respCode] [$e]")
            }

            throw e
        }
    }
}
