/*
 * Runs one wishlist save request as a Flow that emits the parsed response body, or a stored
 * offline copy when the server gave no usable answer. The request result's URL, status code and
 * token-failure flag go into local variables declared outside the flow builder, so the catch block
 * can read them. From those values the catch block either emits the offline copy, or reports an
 * analytics error and rethrows.
 */
package app.pribedor.v2.data.remote.wishlist

import app.pribedor.network.CUPNotSignedInException
import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.AnalyticEvent
import app.pribedor.network.api.model.UserWishlist
import app.pribedor.v2.data.remote.Service
import app.pribedor.v2.data.remote.ServiceHelper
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

public class SaveWishlistFlow(
    private val service: Service,
    private val requestId: String?,
    private val requiresAuth: Boolean,
    private val withAuth: Boolean,
    private val forceZipRequest: Boolean,
    private val refreshTokens: Boolean,
    private val token: String?,
    private val requestFn: suspend DefaultApi.() -> Response<UserWishlist>,
) {
    internal fun invoke(): Flow<UserWishlist> {
        // One trace id per invoke call, shared by every collection of the returned flow, links the
        // error messages to the analytics event.
        val traceId = UUID.randomUUID().toString()
        // These stay null or false if makeRequestInternal itself throws, and a null code leads to
        // the offline fallback when requestId is set.
        var url: String? = null
        var respCode: Int? = null
        var ensuredTokenFailed = false
        return flow<UserWishlist> {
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
            url = result.url
            respCode = result.statusCode
            ensuredTokenFailed = result.ensureTokenFailed
            // Rethrowing routes request-level failures into the catch block below.
            result.exception?.let { throw it }
            emit(result.res ?: throw RuntimeException("body was null $traceId"))
        }.catch { e ->
            // Without a response code or on 502, fall back to the stored offline response
            if (requestId != null && (respCode == null || respCode == 502)) {
                // Only the first stored response for this requestId is used.
                val offline = (service.helper.get() as ServiceHelper).getOfflineResponseByRequest(
                    GetOfflineResponseByRequest.Params(
                        requestId,
                    ),
                ).firstOrNull()
                if (offline?.response != null) {
                    val response = service.gson.fromJson<UserWishlist>(
                        offline.response,
                        object : TypeToken<UserWishlist>() {}.type,
                    )
                    emit(response)
                }
                // The flow ends here without rethrowing, even when no offline response exists, so
                // the caller sees an empty flow.
                return@catch
            }

            // Missing images and date planner entries are expected and not reported
            val ignoreErrors = respCode == 404 && listOf("/profile_image", "/image", "/date_planner").any {
                url?.contains(it, true) == true
            }

            if (!ignoreErrors) {
                (service.helper.get() as ServiceHelper).trackEvent(
                    TrackEvent.Params(
                        AnalyticEvent.API_ERROR,
                        mapOf(
                            "trace" to traceId,
                            "code" to respCode,
                            "url" to url,
                        ),
                    ),
                ).collect()
            }
            // A failure is turned into a not-signed-in error only when auth was required and
            // getting the token failed.
            if (requiresAuth && ensuredTokenFailed) {
                throw CUPNotSignedInException("failed to get token [$traceId] [$url] [$respCode] [$e]")
            } else {
                throw e
            }
        }
    }
}
