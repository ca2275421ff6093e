/*
 * Turns a failed access-token fetch into either a fallback token or a rethrown error. With a
 * request id and a missing or 502 response code, it replays a stored offline response and ends
 * without error. Other failures are reported as API errors, except 404s on the listed paths, and
 * are then rethrown. The Ref holders are only read here, so they show what the request stage
 * recorded before the failure.
 */
package app.pribedor.v2.data.remote.auth

import app.pribedor.network.CUPNotSignedInException
import app.pribedor.network.api.model.AnalyticEvent
import app.pribedor.network.api.model.Token
import app.pribedor.v2.data.remote.Service
import app.pribedor.v2.data.remote.ServiceHelper
import app.pribedor.v2.domain.usecase.analytics.TrackEvent
import app.pribedor.v2.domain.usecase.offline.GetOfflineResponseByRequest
import com.google.gson.reflect.TypeToken
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull

class FetchAccessTokenErrorHandler(
    private val requestId: String?,
    private val responseCode: Ref.ObjectRef<Int?>,
    private val service: Service,
    private val responseUrl: Ref.ObjectRef<String?>,
    private val traceId: String,
    private val requiresAuth: Boolean,
    private val ensureTokensFailed: Ref.BooleanRef,
) {
    suspend operator fun invoke(
        collector: FlowCollector<Token>,
        throwable: Throwable,
    ) {
        when {
            // Without a response code or on a 502, fall back to a stored offline response
            requestId != null && (responseCode.element == null || responseCode.element == 502) -> {
                (service.helper.get() as ServiceHelper)
                    .getOfflineResponseByRequest(GetOfflineResponseByRequest.Params(requestId))
                    .firstOrNull()
                    ?.run { response }
                    ?.let {
                        // The stored offline response is raw JSON parsed into a Token; when no
                        // entry exists or its response is null, nothing is emitted.
                        val token: Token = service.gson.fromJson(it, object : TypeToken<Token>() {}.type)
                        collector.emit(token)
                    }
                // Returning here skips the rethrow below, so the flow completes normally, possibly
                // with no value, instead of failing.
                return
            }

            // 404s on these paths are not reported
            !(
                responseCode.element == 404 &&
                    responseUrl.element != null &&
                    listOf("/profile_image", "/image", "/date_planner").any {
                        // Matching ignores case and accepts any substring, so a 404 on a URL
                        // containing "/Image/42" is not tracked, while a 404 on "/profile" is.
                        responseUrl.element?.contains(it, ignoreCase = true) == true
                    }
                ) -> {
                (service.helper.get() as ServiceHelper)
                    .trackEvent(
                        TrackEvent.Params(
                            AnalyticEvent.API_ERROR,
                            mapOf(
                                "trace" to traceId,
                                "code" to responseCode.element,
                                "url" to responseUrl.element,
                            ),
                        ),
                    ).collect()
            }
        }
        when {
            // A not-signed-in exception replaces the original error only when auth was required
            // and the flag shows the token check failed. Its message carries the trace id, URL,
            // code and original error for matching against the tracked event.
            !requiresAuth || !ensureTokensFailed.element -> throw throwable
            else -> throw CUPNotSignedInException(
                "failed to get token [$traceId] [${responseUrl.element}] [${responseCode.element}] [$throwable]",
            )
        }
    }
}
