package app.pribedor.v2.data.remote.upload

import app.pribedor.network.CUPNotSignedInException
import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.AnalyticEvent
import app.pribedor.network.api.model.UserTodo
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

internal fun Service.attachUploadToTodoAsFlow(
    requestId: String?,
    requiresAuth: Boolean,
    withAuth: Boolean,
    forceZipRequest: Boolean,
    refreshTokens: Boolean,
    token: String?,
    requestFn: suspend (DefaultApi) -> Response<UserTodo>,
): Flow<UserTodo> {
    // These are set by the flow body and read in catch; they stay null or false if
    // makeRequestInternal throws before returning.
    var url: String? = null
    var respCode: Int? = null
    var ensureTokenFailed = false
    // One trace id is made per call and reused in the null-body message, the analytics event and
    // the sign-in exception.
    val trace = UUID.randomUUID().toString()
    return flow {
        val response =
            makeRequestInternal(
                requestId = requestId,
                requiresAuth = requiresAuth,
                withAuth = withAuth,
                forceZipRequest = forceZipRequest,
                refreshTokens = refreshTokens,
                token = token,
                requestFn = requestFn,
                attempt = 0,
            )

        // The outcome is stored before any throw below, so the handler sees the url and code even
        // when the response carries an exception.
        url = response.url
        respCode = response.statusCode
        ensureTokenFailed = response.ensureTokenFailed

        response.exception?.let { throw it }

        // A response with neither an exception nor a body still fails through the same catch path.
        response.res?.let { res ->
            emit(res)
        } ?: throw RuntimeException("body was null $trace")
    }
        .catch {
            when {
                // A request with an id gets this branch on no status or 502; for example, a 500
                // goes to the else branch and is rethrown.
                requestId != null && (respCode == null || respCode == 502) -> {
                    val offlineResponse =
                        helper.get().getOfflineResponseByRequest(GetOfflineResponseByRequest.Params(requestId))
                            .firstOrNull()

                    // If nothing is stored, the flow completes without emitting and the original
                    // error is dropped.
                    when {
                        // emit nothing if we have no stored response
                        offlineResponse?.response == null -> Unit
                        // inflate  response
                        else -> {
                            emit(
                                gson.fromJson(
                                    offlineResponse.response,
                                    object : TypeToken<UserTodo>() {}.type,
                                ),
                            )
                        }
                    }
                }

                else -> {
                    // Skip tracking event for 404 on image and date planner urls
                    val isProfileImage404 =
                        respCode == 404 && url?.run {
                            // The match is a case-insensitive substring check, so a 404 from any
                            // url containing "/image" skips tracking.
                            listOf("/profile_image", "/image", "/date_planner").any {
                                contains(
                                    it,
                                    ignoreCase = true,
                                )
                            }
                        } == true

                    if (!isProfileImage404) {
                        // collect() waits for the tracking flow to finish, so the error is
                        // rethrown only after tracking completes.
                        helper.get().trackEvent(
                            params =
                                TrackEvent.Params(
                                    AnalyticEvent.API_ERROR,
                                    mapOf("trace" to trace, "code" to respCode, "url" to url),
                                ),
                        ).collect()
                    }

                    when {
                        // The original error passes through unless auth was required and getting
                        // the token failed.
                        !requiresAuth || !ensureTokenFailed -> throw it
                        else ->
                            throw CUPNotSignedInException(
                                "failed to get token [$trace] [$url] [$respCode] [$it]",
                            )
                    }
                }
            }
        }
}
