/*
 * Recovers from a failed token fetch inside the flow's catch step. If there is a request id and
 * the recorded status is missing or 502, it emits a stored offline Token parsed with Gson.
 * Otherwise it logs an API_ERROR analytics event, except for 404s on the listed paths, and then
 * throws. It reads the status, URL and ensure-token flag that fetchRefreshTokenRequest wrote into
 * the shared Ref holders.
 */
package app.pribedor.v2.data.remote.auth

import app.pribedor.network.CUPNotSignedInException
import app.pribedor.network.api.model.AnalyticEvent
import app.pribedor.network.api.model.Token
import app.pribedor.v2.data.remote.Service
import app.pribedor.v2.domain.usecase.analytics.TrackEvent
import app.pribedor.v2.domain.usecase.offline.GetOfflineResponseByRequest
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull
import kotlin.jvm.internal.Ref

internal suspend fun FlowCollector<Token>.handleRefreshTokenFailure(
    e: Throwable,
    service: Service,
    requestId: String?,
    refRespCode: Ref.ObjectRef<Int>,
    refUrl: Ref.ObjectRef<String>,
    traceId: String,
    requiresAuth: Boolean,
    refEnsuredTokenFailed: Ref.BooleanRef,
) {
    // Fall back to a stored offline response when there was no response or a 502
    if (requestId != null && (refRespCode.element == null || refRespCode.element == 502)) {
        // Only the first stored entry is used, and it is null when the offline flow emits nothing.
        val response = service.helper.get().getOfflineResponseByRequest.invoke(
            GetOfflineResponseByRequest.Params(requestId)
        ).firstOrNull()

        if (response?.response != null) {
            val token: Token =
                service.gson.fromJson(response.response, TokenTypeToken().type)
            emit(token)
        }
        // Returns even when no stored body was found, so the flow completes without emitting and
        // the original error is dropped.
        return
    }

    // A 404 on these paths is not reported as an API error
    val is404ButExpected = refRespCode.element == 404 &&
        refUrl.element != null &&
        listOf("/profile_image", "/image", "/date_planner").any { part ->
            refUrl.element?.contains(part, ignoreCase = true) == true
        }

    if (!is404ButExpected) {
        service.helper.get().trackEvent.invoke(
            TrackEvent.Params(
                AnalyticEvent.API_ERROR, mapOf(
                    "trace" to traceId,
                    "code" to refRespCode.element,
                    "url" to refUrl.element
                )
            )
        ).collect()
    }

    // If requiresAuth is true and the ensure-token flag is true, a CUPNotSignedInException is
    // thrown; every other combination rethrows the original error.
    if (!requiresAuth || !refEnsuredTokenFailed.element) {
        throw e
    }

    // The message carries the trace id, URL, status and cause so it can be matched to the
    // analytics event.
    throw CUPNotSignedInException(
        "failed to get token [$traceId] [${refUrl.element}] [${refRespCode.element}] [${e}]"
    )
}
