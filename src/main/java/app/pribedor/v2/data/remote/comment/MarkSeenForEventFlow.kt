/*
 * Runs one Retrofit call from a Service and wraps it in a flow that emits the response body once.
 * The status, url and token outcome are copied into outer variables so the catch block can choose
 * a path. If a requestId is set and there was no status or a 502, it emits a cached offline
 * response. Otherwise it logs an API_ERROR analytic event and rethrows the error.
 */
package app.pribedor.v2.data.remote.comment

import app.pribedor.network.CUPNotSignedInException
import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.AnalyticEvent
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

suspend inline fun <reified T : Any> Service.performRequestAsFlow(
    requestId: String? = null,
    requiresAuth: Boolean = true,
    withAuth: Boolean = requiresAuth,
    forceZipRequest: Boolean = false,
    refreshTokens: Boolean = true,
    token: String? = null,
    noinline requestFn: suspend (DefaultApi) -> Response<T>,
): Flow<T> {
    // These start as null or false, and stay that way if makeRequestInternal throws, so a null
    // respCode then leads to the offline fallback.
    var url: String? = null
    var respCode: Int? = null
    var ensuredTokenFailed = false
    // One id per call, shared by every collection, ties the error message, the analytic event and
    // the exception text together.
    val traceId = UUID.randomUUID().toString()
    return flow {
        makeRequestInternal(
            requestId = requestId,
            requiresAuth = requiresAuth,
            withAuth = withAuth,
            forceZipRequest = forceZipRequest,
            refreshTokens = refreshTokens,
            token = token,
            requestFn = requestFn,
            0,
        ).apply {
            url = this.url
            respCode = statusCode
            ensuredTokenFailed = this.ensureTokenFailed
            // A returned exception is rethrown so that catch handles it like a thrown one.
            exception?.let { throw it }
            this.res?.let {
                emit(it)
            } ?: throw RuntimeException("body was null $traceId")
        }
    }.catch {
        // fallback to offline
        if (requestId != null && (respCode == null || respCode == 502)) {
            // Only the first cached entry is used; if there is none, or its response is null, the
            // flow completes empty.
            helper.get().getOfflineResponseByRequest(GetOfflineResponseByRequest.Params(requestId))
                .firstOrNull()?.response?.let {
                    emit(
                        gson.fromJson(
                            it,
                            object : TypeToken<T>() {}.type,
                        ),
                    )
                }
            return@catch
        }

        // a 404 on one of these asset paths is not reported
        val isEmptyAsset = respCode == 404 && url?.let {
            // This is a case-insensitive substring test on the whole url, so a 404 from a url
            // containing "/IMAGE" is not tracked.
            listOf("/profile_image", "/image", "/date_planner")
                .any { code -> it.contains(code, ignoreCase = true) }
        } ?: false
        if (!isEmptyAsset) {
            helper.get().trackEvent(
                TrackEvent.Params(
                    AnalyticEvent.API_ERROR, mapOf(
                        "trace" to traceId,
                        "code" to respCode,
                        "url" to url,
                    ),
                ),
            ).collect()
        }

        // if the token couldn't be refreshed throw not signed in
        if (requiresAuth && ensuredTokenFailed) {
            // The token failure only counts when auth was required.
            throw CUPNotSignedInException(
                "failed to get token [$traceId]" +
                    " [$url]" +
                    " [$respCode]" +
                    " [$it]",
            )
        }
        throw it
    }
}
