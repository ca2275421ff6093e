/*
 * Sends invite create and status-update requests through the inherited makeRequestInternal and
 * wraps each in a cold Flow that emits the response body. Both methods follow the same path. They
 * run the request, copy its url, status code and token-failure flag into local vars that the catch
 * block reads, and rethrow any exception the result carries. They then emit the body, or fail if
 * it is null. On failure they record an API_ERROR analytics event tagged with a per-call trace id,
 * then rethrow, replacing the error with CUPNotSignedInException when ensureTokenFailed is set.
 */
package app.pribedor.v2.data.remote.invite

import app.pribedor.network.CUPNotSignedInException
import app.pribedor.network.api.model.AnalyticEvent
import app.pribedor.network.api.model.CreateUserInviteRequest
import app.pribedor.network.api.model.UpdateUserInviteRequest
import app.pribedor.network.api.model.UserInvite
import app.pribedor.network.api.model.UserInviteStatus
import app.pribedor.v2.data.remote.Service
import app.pribedor.v2.data.remote.ServiceHelper
import app.pribedor.v2.domain.usecase.analytics.TrackEvent
import app.pribedor.v2.domain.usecase.offline.GetOfflineResponseByRequest
import com.google.gson.reflect.TypeToken
import dagger.Lazy
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

/**
 * Holds no per-request state; each call builds its own locals, and the helper is only resolved
 * through get() at the moment it is used.
 */
class InviteService @Inject constructor(
    helper: Lazy<ServiceHelper>,
) : Service(helper) {

    /**
     * The result is the Flow built inside withContext, so withContext covers only building it; the
     * request runs each time the flow is collected, in the collector's context. Null names are
     * passed through unchanged.
     */
    suspend fun createInvite(firstName: String?, lastName: String?) = withContext(Dispatchers.IO) {
        var requestId: String? = null
        val tokenRequired = true
        var url: String? = null
        var respCode: Int? = null
        var ensureTokenFailed = false
        // One random id per call, shared by the null-body message, the analytics props and the
        // sign-in exception, so these can be matched to each other.
        val trace = UUID.randomUUID().toString()

        flow {
            val result = makeRequestInternal(
                requestId,
                tokenRequired,
                true,
                false,
                true,
                null,
                {
                    // Only builds the call; makeRequestInternal decides when to run it and wraps
                    // the outcome in the result read below.
                    userInvitesMinePost(
                        createUserInviteRequest = CreateUserInviteRequest(
                            firstName = firstName,
                            lastName = lastName,
                        ),
                    )
                },
                0,
            )
            // The fields must be copied before the throw, because the catch block only sees these
            // outer vars; if makeRequestInternal throws instead of returning, url and respCode
            // stay null and ensureTokenFailed stays false.
            result.run {
                url = this.url
                respCode = statusCode
                ensureTokenFailed = this.ensureTokenFailed
                exception
            }?.run {
                throw this
            }

            // A response with no exception but a null body still counts as a failure and goes
            // through catch with the real status code.
            val res = result.res
            if (res != null) {
                emit(res)
            } else {
                throw RuntimeException("body was null $trace")
            }
        }.catch { e ->
            // fall back to a stored offline response when the server could not be reached
            if (requestId != null && (respCode == null || respCode == 502)) {
                helper.get().getOfflineResponseByRequest(GetOfflineResponseByRequest.Params(requestId!!)).firstOrNull()
                ?.run {
                    this.response?.run {
                        emit(gson.fromJson<UserInvite>(this, object : TypeToken<UserInvite?>() {}.type))
                    }
                }
                return@catch
            }

            // record any errors that occur
            val knownWeirdEndpoints = listOf("/profile_image", "/image", "/date_planner")
            // Analytics is skipped only for a 404 whose url contains one of the listed paths,
            // ignoring case: 404 on ".../user/Image/5" matches "/image" and sends nothing, while
            // 404 elsewhere or any 500 sends an event.
            if (
                !(
                    respCode == 404 &&
                        url != null &&
                        knownWeirdEndpoints.any { s -> url?.contains(s, true) == true }
                    )
            ) {
                // collect() runs the tracking flow to completion before the error is rethrown
                // below.
                helper.get().trackEvent(
                    TrackEvent.Params(
                        event = AnalyticEvent.API_ERROR,
                        props = mapOf("trace" to trace, "code" to respCode, "url" to url),
                    ),
                ).collect()
            }

            // tokenRequired is always true here, so e is rethrown unchanged exactly when
            // ensureTokenFailed is false.
            if (!tokenRequired || !ensureTokenFailed) {
                throw e
            }

            // Packs trace, url, status code and the original exception into the message, since the
            // original is not attached as a cause.
            throw CUPNotSignedInException("failed to get token [$trace] [$url] [$respCode] [$e]")
        }
    }

    /**
     * Mirrors createInvite step for step, with only the API call and its request body differing,
     * so changes to the error handling must be made in both.
     */
    suspend fun updateInviteStatus(
        inviteId: UUID,
        status: UserInviteStatus,
    ) = withContext(Dispatchers.IO) {
        var requestId: String? = null
        val tokenRequired = true
        var url: String? = null
        var respCode: Int? = null
        var ensureTokenFailed = false
        val trace = UUID.randomUUID().toString()

        flow {
            val result = makeRequestInternal(
                requestId,
                tokenRequired,
                true,
                false,
                true,
                null,
                {
                    // Sends only the new status in the body; the invite is picked by inviteId.
                    userInvitesMineInviteIdPut(
                        inviteId = inviteId,
                        updateUserInviteRequest = UpdateUserInviteRequest(status = status),
                    )
                },
                0,
            )
            result.run {
                url = this.url
                respCode = statusCode
                ensureTokenFailed = this.ensureTokenFailed
                exception
            }?.run {
                throw this
            }

            val res = result.res
            if (res != null) {
                emit(res)
            } else {
                throw RuntimeException("body was null $trace")
            }
        }.catch { e ->
            // fall back to a stored offline response when the server could not be reached
            if (requestId != null && (respCode == null || respCode == 502)) {
                helper.get().getOfflineResponseByRequest(GetOfflineResponseByRequest.Params(requestId!!)).firstOrNull()
                ?.run {
                    this.response?.run {
                        emit(gson.fromJson<UserInvite>(this, object : TypeToken<UserInvite?>() {}.type))
                    }
                }
                return@catch
            }

            // record any errors that occur
            val knownWeirdEndpoints = listOf("/profile_image", "/image", "/date_planner")
            if (
                !(
                    respCode == 404 &&
                        url != null &&
                        knownWeirdEndpoints.any { s -> url?.contains(s, true) == true }
                    )
            ) {
                // Same event and props as in createInvite, so API errors from both calls can be
                // filtered by the same trace and url keys.
                helper.get().trackEvent(
                    TrackEvent.Params(
                        event = AnalyticEvent.API_ERROR,
                        props = mapOf("trace" to trace, "code" to respCode, "url" to url),
                    ),
                ).collect()
            }

            if (!tokenRequired || !ensureTokenFailed) {
                throw e
            }

            throw CUPNotSignedInException("failed to get token [$trace] [$url] [$respCode] [$e]")
        }
    }
}
