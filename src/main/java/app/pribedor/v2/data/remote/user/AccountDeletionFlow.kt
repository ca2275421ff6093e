/*
 * Builds a cold Flow that runs one API call through Service.makeRequestInternal and emits its
 * Success body, failing when the result carries an exception or has no body. Errors are handled in
 * catch. When there is a requestId and either no status code or a 502, a stored offline response
 * is parsed with Gson and emitted instead. Otherwise an API_ERROR event is tracked and the error
 * is rethrown. The url, status code and token flag are local vars that the flow body writes and
 * catch reads.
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
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import retrofit2.Response

/**
 * Load Flow for Accessing User Deletions API
 */
class AccountDeletionFlow(
    private val service: Service,
    private val requestId: String?,
    private val requiresAuth: Boolean,
    private val withAuth: Boolean,
    private val forceZipRequest: Boolean,
    private val refreshTokens: Boolean,
    private val token: String?,
    private val requestFn: suspend (DefaultApi) -> Response<Success>,
) {

    fun load(): Flow<Success> {
        // One traceId per load() call, shared by every collection of the returned flow and
        // attached to the body-null message, the analytics event and the sign-in exception.
        val traceId = UUID.randomUUID().toString()

        // Captured by both the flow block and catch, so a second collection of the same flow
        // overwrites the values left by the first.
        var url: String? = null
        var respCode: Int? = null
        var ensuredTokenFailed = false

        return flow {
            val result = service.makeRequestInternal(
                requestId,
                requiresAuth,
                withAuth,
                forceZipRequest,
                refreshTokens,
                token,
                requestFn,
                0,
            )
            val res = result.res
            val ohExcept = result.exception

            url = result.url
            respCode = result.statusCode
            ensuredTokenFailed = result.ensureTokenFailed

            // Thrown only after url, respCode and the token flag are recorded, so catch sees this
            // call's values.
            ohExcept?.run {
                throw this
            }

            if (res == null) {
                throw RuntimeException("body was null $traceId")
            }

            emit(res)
        }.catch { ex ->
            // Fall back to a stored offline response when there was no response or a 502
            if (requestId != null && (respCode == null || respCode == 502)) {
                // If the store has no entry or its response is null, nothing is emitted and the
                // flow completes with no value and no error.
                val offlineResponse =
                    service.helper.get().getOfflineResponseByRequest(GetOfflineResponseByRequest.Params(requestId))
                        .firstOrNull()

                offlineResponse?.response?.let {
                    val parsed = service.gson.fromJson<Success>(
                        it,
                        object : TypeToken<Success>() {}.type,
                    )

                    emit(parsed)
                }

                // Returning here swallows the original exception, so the fallback path neither
                // tracks an event nor rethrows.
                return@catch
            }

            // Case-insensitive substring match: ".../Profile_Image/42" matches, and a null url
            // becomes "" and matches nothing.
            val route = listOf("/profile_image", "/image", "/date_planner").any {
                url.orEmpty().contains(it, true)
            }

            // Only a 404 on one of these routes skips tracking; any other code on the same routes
            // is still tracked.
            val ignore = respCode == 404 && route

            if (!ignore) {
                service.helper.get()
                    .trackEvent(
                        TrackEvent.Params(
                            AnalyticEvent.API_ERROR,
                            mapOf("trace" to traceId, "code" to respCode, "url" to url),
                        )
                    ).collect()
            }

            // Raised instead of the original error when auth was required and token ensuring
            // failed, with ex folded into its message.
            if (requiresAuth && ensuredTokenFailed) {
                throw CUPNotSignedInException("failed to get token [$traceId] [$url] [$respCode] [$ex]")
            }

            throw ex
        }
    }

}
