/*
 * Decides what the update-colors flow does after its request fails, using the url, status code and
 * token flag that the request step wrote into shared holders. When there is a request id and
 * either no status or a 502, the failure is answered from a stored offline response. Otherwise it
 * is reported as an API_ERROR analytics event, unless it is a 404 on one of the listed paths.
 * After that it is rethrown, or replaced by a not-signed-in exception when auth was required and
 * ensuring the token failed.
 */
package app.pribedor.v2.data.remote.user

import app.pribedor.network.CUPNotSignedInException
import app.pribedor.network.api.model.AnalyticEvent
import app.pribedor.network.api.model.User
import app.pribedor.v2.data.remote.Service
import app.pribedor.v2.data.remote.ServiceHelper
import app.pribedor.v2.domain.usecase.analytics.TrackEvent
import app.pribedor.v2.domain.usecase.offline.GetOfflineResponseByRequest
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull

/**
 * Error handler that manages both offline fallback and regular error tracking.
 */
internal class UpdateCustomColorsErrorHandler(
    private val requestId: String?,
    private val respCode: Ref.ObjectRef<Int?>,
    private val service: Service,
    private val url: Ref.ObjectRef<String?>,
    private val traceId: String,
    private val requiresAuth: Boolean,
    private val ensuredTokenFailed: Ref.BooleanRef,
) {
    suspend operator fun invoke(
        collector: FlowCollector<User>,
        e: Throwable,
    ) {
        // Without a response code or on a 502, fall back to the stored offline response
        if (requestId != null &&
            (respCode.element == null || respCode.element == 502)
        ) {
            val serviceHelper = service.helper.get() as ServiceHelper
            val response =
                serviceHelper
                    .getOfflineResponseByRequest(
                        GetOfflineResponseByRequest.Params(requestId),
                    ).firstOrNull()
            // If nothing is stored or the stored text is null, nothing is emitted, yet the return
            // below still ends the flow without an error.
            if (response?.response != null) {
                collector.emit(
                    service.gson.fromJson(
                        response.response,
                        UpdateCustomColorsUserTypeToken().type,
                    ),
                )
            }
            return
        }
        // a 404 on these paths is expected and is not tracked
        if (!(respCode.element == 404 &&
                url.element != null &&
                listOf("/profile_image", "/image", "/date_planner").any { partial ->
                    url.element!!.contains(partial, ignoreCase = true)
                })
        ) {
            val serviceHelper = service.helper.get() as ServiceHelper
            // collect() runs the tracking flow to completion before anything is rethrown; a 404 on
            // a url such as one ending in /date_planner skips this step.
            serviceHelper
                .trackEvent(
                    TrackEvent.Params(
                        AnalyticEvent.API_ERROR,
                        mapOf(
                            "trace" to traceId,
                            "code" to respCode.element,
                            "url" to url.element,
                        ),
                    ),
                ).collect()
        }

        // The original error is rethrown unless auth was required and ensuring the token failed;
        // in that case the trace id, url, code and cause go into the new message.
        if (!requiresAuth || !ensuredTokenFailed.element) {
            throw e
        }

        throw CUPNotSignedInException(
            "failed to get token [$traceId] [${url.element}] [${respCode.element}] [$e]",
        )
    }
}
