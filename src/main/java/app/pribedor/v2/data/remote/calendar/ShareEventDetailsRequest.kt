/*
 * Runs one request through makeRequestInternal as a cold Flow and emits its Success body. Url,
 * status code and token-failure flag are copied into locals so the catch handler can read them. On
 * failure with a requestId and no status code or a 502, it emits a stored offline response parsed
 * with Gson. Otherwise it logs an analytics event and rethrows, turning token failures into
 * CUPNotSignedInException when auth is required.
 */
package app.pribedor.v2.data.remote.calendar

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

fun Service.shareEventDetailsRequest(
    requestId: String?,
    requiresAuth: Boolean,
    withAuth: Boolean,
    forceZipRequest: Boolean,
    refreshTokens: Boolean,
    token: String?,
    requestFn: suspend DefaultApi.() -> Response<Success>,
): Flow<Success> {
    // These stay null or false if makeRequestInternal throws before returning, so the catch
    // handler then treats the error as having no status code.
    var url: String? = null
    var respCode: Int? = null
    var ensureTokenFailed = false
    val trace = UUID.randomUUID().toString()

    return flow {
        val res = makeRequestInternal(requestId, requiresAuth, withAuth, forceZipRequest, refreshTokens, token, requestFn, 0)

        url = res.url
        respCode = res.statusCode
        ensureTokenFailed = res.ensureTokenFailed

        // Rethrowing here lets the catch handler run with url and respCode already set.
        if (res.exception != null) {
            throw res.exception
        }

        if (res.res != null) {
            emit(res.res)
        } else {
            throw RuntimeException("body was null $trace")
        }
    }.catch { e ->
        // Without a status code or on a gateway error, fall back to a stored offline response
        if (requestId != null && (respCode == null || respCode == 502)) {
            // If nothing is stored or the response string is null, nothing is emitted, and
            // return@catch still swallows the error, so the flow completes empty.
            val offlineResponse = helper.get().getOfflineResponseByRequest(GetOfflineResponseByRequest.Params(requestId)).firstOrNull()
            offlineResponse?.response?.let { offlineResponseStr ->
                val type = object : TypeToken<Success>() {}.type
                val offlineRes = gson.fromJson<Success>(offlineResponseStr, type)
                emit(offlineRes)
            }
            return@catch
        }

        // A 404 on image or date planner endpoints is not reported
        if (respCode != 404 || url == null || listOf("/profile_image", "/image", "/date_planner").none { url?.contains(it, true) == true }) {
            helper.get().trackEvent(
                TrackEvent.Params(
                    AnalyticEvent.API_ERROR,
                    mapOf("trace" to trace, "code" to respCode, "url" to url),
                ),
            ).collect()
        }

        // Otherwise the original exception is rethrown below.
        if (requiresAuth && ensureTokenFailed) {
            throw CUPNotSignedInException("failed to get token [$trace] [$url] [$respCode] [$e]")
        }

        throw e
    }
}
