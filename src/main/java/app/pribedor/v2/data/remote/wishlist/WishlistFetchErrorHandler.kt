/*
 * Recovers from a failed wishlist fetch. When a request id exists and the status code is missing
 * or 502, it emits the stored offline response instead of failing. Otherwise it reports an API
 * error event and rethrows. It reads the url, status code and token-failure flag from Ref holders
 * that the request body fills before it throws.
 */
package app.pribedor.v2.data.remote.wishlist

import app.pribedor.network.CUPNotSignedInException
import app.pribedor.network.api.model.AnalyticEvent
import app.pribedor.network.api.model.UserWishlist
import app.pribedor.v2.data.remote.Service
import app.pribedor.v2.domain.usecase.analytics.TrackEvent
import app.pribedor.v2.domain.usecase.offline.GetOfflineResponseByRequest
import java.net.HttpURLConnection
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull

internal class WishlistFetchErrorHandler(
    private val service: Service,
    private val requestId: String?,
    private val requiresAuth: Boolean,
    private val traceId: String,
    private val url: Ref.ObjectRef<String?>,
    private val respCode: Ref.ObjectRef<Int?>,
    private val ensuredTokenFailed: Ref.BooleanRef,
) {
    suspend fun handle(collector: FlowCollector<List<UserWishlist>>, e: Throwable) {
        // Without a response or on a bad gateway, fall back to the stored offline response
        if (requestId != null && (respCode.element == null || respCode.element == HttpURLConnection.HTTP_BAD_GATEWAY)) {
            service.helper.get().getOfflineResponseByRequest
                .invoke(GetOfflineResponseByRequest.Params(requestId))
                .firstOrNull()
                ?.response
                ?.let { collector.emit(service.gson.fromJson<List<UserWishlist>>(it, WishlistListTypeToken().type)) }
            // Returns without rethrowing even when no offline response is stored, so the flow then
            // completes with no emission.
            return
        }

        // Missing images and date planner entries are expected and not reported
        val is404Exception = respCode.element == HttpURLConnection.HTTP_NOT_FOUND && url.element?.let {
            // The match is a case-insensitive substring test, so a 404 on a url ending in
            // /profile_image/3 is skipped, while a null url is always reported.
            listOf("/profile_image", "/image", "/date_planner").any { h ->
                it.contains(h, ignoreCase = true)
            }
        } == true
        if (!is404Exception) {
            service.helper.get().trackEvent.invoke(
                TrackEvent.Params(
                    AnalyticEvent.API_ERROR, mapOf(
                        "trace" to traceId,
                        "code" to respCode.element,
                        "url" to url.element
                    )
                )
            ).collect()
        }

        // A token failure on a call that requires auth becomes a not-signed-in exception carrying
        // the trace id, url, code and original error.
        if (requiresAuth && ensuredTokenFailed.element) {
            throw CUPNotSignedInException("failed to get token [$traceId] [${url.element}] [${respCode.element}] [$e]")
        }
        throw e
    }
}
